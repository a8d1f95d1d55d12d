/*
 * Wraps one big-image name string, set once by the constructor.
 */
package com.welnora.bean;

/**
 * 名称：ImgageListBean
 * 描述：微信分享时使用的图片地址
 */
public class ImgageListBean {
    public String imageBigName;//	图纸名称

    public ImgageListBean(String imageBigName) {
        this.imageBigName = imageBigName;
    }
}
