/*
 * Holds one category record (an id, a name, a parent id and a list of child records). The nested
 * bean repeats the same four fields but types its own children as Object, so only one level of
 * children is typed.
 */
package com.welnora.module.entity;

import java.util.List;

public class CategoryEntity {

    private int catId;
    private String catName;
    private int catParentId;
    /**
     * Stays null until setCateVos is called, so code that walks the children must handle null as
     * well as an empty list.
     */
    private List<CateVosBean> cateVos;

    public int getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public int getCatParentId() {
        return catParentId;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * entity's children.
     */
    public List<CateVosBean> getCateVos() {
        return cateVos;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCatParentId(int catParentId) {
        this.catParentId = catParentId;
    }

    public void setCateVos(List<CateVosBean> cateVos) {
        this.cateVos = cateVos;
    }

    /**
     * Being static, it needs no enclosing CategoryEntity instance and can be created on its own.
     */
    public static class CateVosBean {

        private int catId;
        private String catName;
        private int catParentId;
        /**
         * Typed Object, so any deeper level comes back untyped and must be checked with instanceof
         * before it is cast.
         */
        private Object cateVos;

        public int getCatId() {
            return catId;
        }

        public String getCatName() {
            return catName;
        }

        public int getCatParentId() {
            return catParentId;
        }

        public Object getCateVos() {
            return cateVos;
        }

        public void setCatId(int catId) {
            this.catId = catId;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }

        public void setCatParentId(int catParentId) {
            this.catParentId = catParentId;
        }

        public void setCateVos(Object cateVos) {
            this.cateVos = cateVos;
        }
    }
}
