/*
 * Groups a VIN, a vehicle-type code string and a list of QualityBean items. It has no constructor,
 * so all three fields start null.
 */
package com.welnora.bean;

import java.util.List;

/**
 * 名称：EnquireBean
 * 描述：询配的实体类
 */
public class EnquireBean {

    public String vin;//vin码
    public String autoTypeID;	//Vin车辆（0），管理员车辆（1），商品车（2）
    public List<QualityBean> beans;
}
