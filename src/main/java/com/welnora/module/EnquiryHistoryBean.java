/*
 * Holds one brand entry for the enquiry history list: a display name, an image reference and a
 * brand id, all strings set through the constructor or the setters.
 */
package com.welnora.module;

public class EnquiryHistoryBean {

    private String name;
    private String img;
    private String brandId;

    public EnquiryHistoryBean(String name, String img, String brandId) {
        this.name = name;
        this.img = img;
        this.brandId = brandId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }
}
