/*
 * Turns raw "&&"-joined strings into HomeBean objects for several home-screen groups. Setters
 * store the raw strings and lists, and getSetData then builds a fresh SetData whose constructor
 * splits every entry and fills the bean lists and single beans. Raw fields must be set before
 * getSetData runs, because the constructor reads them directly through the outer reference.
 */
package com.welnora.module.entity;

import java.util.ArrayList;
import java.util.List;

public class HomeEntity {

    /**
     * Package-private, so code in the same package can assign these directly and bypass the
     * setters.
     */
    String cBYGoods;
    String cGM;
    List<String> cGMap;
    String cRXGoods;
    List<String> gGMap;
    List<String> indexCF;
    public SetData setData;

    public HomeEntity() {
    }

    public String getCBYGoods() {
        return cBYGoods;
    }

    public String getCGM() {
        return cGM;
    }

    public List<String> getCGMap() {
        return cGMap;
    }

    public String getCRXGoods() {
        return cRXGoods;
    }

    public List<String> getGGMap() {
        return gGMap;
    }

    public List<String> getIndexCF() {
        return indexCF;
    }

    /**
     * Builds a new SetData on every call and overwrites the field, so changes made to an earlier
     * result are lost and the raw data is parsed again each time.
     */
    public SetData getSetData() {
        setData = new SetData(this);
        return setData;
    }

    public void setCBYGoods(String cBYGoods) {
        this.cBYGoods = cBYGoods;
    }

    public void setCGM(String cGM) {
        this.cGM = cGM;
    }

    public void setCGMap(List<String> cGMap) {
        this.cGMap = cGMap;
    }

    public void setCRXGoods(String cRXGoods) {
        this.cRXGoods = cRXGoods;
    }

    public void setGGMap(List<String> gGMap) {
        this.gGMap = gGMap;
    }

    public void setIndexCF(List<String> indexCF) {
        this.indexCF = indexCF;
    }

    public static class SetData {
        public List<HomeBean> indexCFbean;
        public List<HomeBean> gGMapbean;
        public List<HomeBean> cGMapbean;
        public HomeBean guanggaoBean;
        public HomeBean cRXGoodsbean;
        public HomeBean cBYGoodsbean;
        /**
         * Back reference to the HomeEntity whose raw fields are parsed; it is kept after
         * construction, but the beans are not rebuilt when the outer fields change.
         */
        final HomeEntity outer;

        // Each raw entry has the form "first&&second"; it is split into the bean's parts.
        @SuppressWarnings("ConstantConditions")
        public SetData(HomeEntity outer) {
            this.outer = outer;
            indexCFbean = new ArrayList<>();
            // indexCF, gGMap and cGMap must be non-null, since iterating a null list throws
            // NullPointerException. "a&&b&&c" becomes HomeBean("a", "b", null), dropping the third
            // part, while "a" becomes HomeBean("a", null, null).
            for (String temp : outer.indexCF) {
                String[] temmp = temp.split("&&");
                HomeBean homebean;
                if (temmp.length > 1) {
                    homebean = new HomeBean(temmp[0], temmp[1], null);
                } else {
                    homebean = new HomeBean(temmp[0], null, null);
                }
                indexCFbean.add(homebean);
            }

            gGMapbean = new ArrayList<>();
            for (String temp : outer.gGMap) {
                String[] temmp = temp.split("&&");
                HomeBean homebean;
                if (temmp.length > 1) {
                    homebean = new HomeBean(temmp[0], temmp[1], null);
                } else {
                    homebean = new HomeBean(temmp[0], null, null);
                }
                gGMapbean.add(homebean);
            }

            cGMapbean = new ArrayList<>();
            for (String temp : outer.cGMap) {
                String[] temmp = temp.split("&&");
                HomeBean homebean;
                if (temmp.length > 1) {
                    homebean = new HomeBean(temmp[0], temmp[1], null);
                } else {
                    homebean = new HomeBean(temmp[0], null, null);
                }
                cGMapbean.add(homebean);
            }

            // Unlike the list entries, a missing second part becomes "" instead of null: "x"
            // yields HomeBean("x", "", null).
            if (outer.cGM != null) {
                String[] temps = outer.cGM.split("&&");
                String tempUrl = temps[0];
                String secondUrl = "";
                if (temps.length > 1) {
                    secondUrl = temps[1];
                }
                guanggaoBean = new HomeBean(tempUrl, secondUrl, null);
            }

            // The parts are swapped into the second and third arguments, so "p&&q" gives
            // HomeBean(null, "q", "p"). Because split drops trailing empty strings, "p&&" has
            // length 1, and the bean stays null.
            if (outer.cRXGoods != null) {
                String[] temps = outer.cRXGoods.split("&&");
                if (temps != null && temps.length > 1) {
                    cRXGoodsbean = new HomeBean(null, temps[1], temps[0]);
                }
            }

            // Same rule as the group above: without a non-empty second part, cBYGoodsbean stays
            // null.
            if (outer.cBYGoods != null) {
                String[] temps = outer.cBYGoods.split("&&");
                if (temps != null && temps.length > 1) {
                    cBYGoodsbean = new HomeBean(null, temps[1], temps[0]);
                }
            }
        }
    }
}
