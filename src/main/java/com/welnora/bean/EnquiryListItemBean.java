package com.welnora.bean;

/**
 * 名称：EnquiryListItemBean
 * 描述：询价列表明细实体类
 */
public class EnquiryListItemBean {
    public String auto_style_id_LiYang_ID;//车型ID
    public String autoYearID;   //车型分组id
    public String auto_style_year;//	年款
    public String resultNumber;	//车型数量
    public String auto_style_type;	//具体车型请精确VIN码
    public String auto_style_productive_year;	//量产年份
    public String goods_brand_name;	//公告品牌
    public String auto_style_brand_make;	//厂家品牌
    public String auto_style_system;	//车系
    public String auto_style_swept_volume;	//发动机+汽缸
    public String auto_style_transmission_type;	//变速箱
    public String auto_style_drive;	//驱动类型
    public String auto_style_sales_version;	//指导型号
    public String auto_style_chassis;	//整备质量
    public String auto_style_engine;	//进气方式
    public String auto_style_power;	//动力
    public String auto_style_sales_name;	//销售车款
    public String auto_style_id_LiYangYaSuo_ID;	//利洋压缩ID

    /**
     * Only autoYearID is set here. Every other field stays null until assigned directly, so
     * readers must handle null for all of them.
     */
    public EnquiryListItemBean(String autoYearID) {
        this.autoYearID = autoYearID;
    }

}
