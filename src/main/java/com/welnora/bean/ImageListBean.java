/*
 * Wraps a single image name string, set once by the constructor.
 */
package com.welnora.bean;

/**
 * 名称：ImageListBean
 * 描述：图片列表
 */
public class ImageListBean {
    public String imageName;	//图纸名称

    public ImageListBean(String imageName) {
        this.imageName = imageName;
    }
}
