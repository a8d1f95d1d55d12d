/*
 * Holds one vehicle style's engine, drive, power, transmission, weight and sales details, plus the
 * year, parameter and auto_style_id_LiYangYaSuo_ID values, all as strings. The constructor copies
 * its eleven arguments into the fields of the same names.
 */
package com.welnora.bean;

public class EngineBean {
    public String auto_style_chassis;//	整备质量
    public String auto_style_drive;	//驱动
    public String auto_style_engine;//	进气方式
    public String auto_style_power;	//发动机功率及转速
    public String auto_style_sales_name;	//	渠道指导价销售名称
    public String auto_style_sales_version;	//	指导型号，此字段为空时取销售车款名称
    public String auto_style_swept_volume;	//	发动机及变速箱,此处含汽缸数显示，汽缸在后端切割
    public String auto_style_transmission_type;	//	变速箱
    public String autoParameterID;	//	参数修改：排量详情，增加参数ID
    public String autoYearID;	//	产品年款ID
    public String auto_style_id_LiYangYaSuo_ID;//利洋压缩ID

    /**
     * Parameter order differs from field order. autoParameterID comes first, then engine, swept
     * volume, transmission, sales name, year ID, sales version, drive, chassis, power and finally
     * auto_style_id_LiYangYaSuo_ID. All eleven are Strings, so a misplaced argument compiles
     * without error and silently fills the wrong field.
     */
    public EngineBean(String autoParameterID, String auto_style_engine, String auto_style_swept_volume, String auto_style_transmission_type, String auto_style_sales_name, String autoYearID, String auto_style_sales_version, String auto_style_drive, String auto_style_chassis, String auto_style_power, String auto_style_id_LiYangYaSuo_ID) {
        this.auto_style_chassis = auto_style_chassis;
        this.auto_style_drive = auto_style_drive;
        this.auto_style_engine = auto_style_engine;
        this.auto_style_power = auto_style_power;
        this.auto_style_sales_name = auto_style_sales_name;
        this.auto_style_sales_version = auto_style_sales_version;
        this.auto_style_swept_volume = auto_style_swept_volume;
        this.auto_style_transmission_type = auto_style_transmission_type;
        this.autoYearID = autoYearID;
        this.autoParameterID = autoParameterID;
        this.auto_style_id_LiYangYaSuo_ID = auto_style_id_LiYangYaSuo_ID;
    }
}
