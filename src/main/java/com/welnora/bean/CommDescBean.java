/*
 * Named group of text lines, filled in one step through its constructor.
 */
package com.welnora.bean;

import java.util.List;

public class CommDescBean {
    /*描述名称*/
    public String expandparamName;
    /*分组数据*/
    public List<String> list;

    public CommDescBean(String expandparamName, List<String> list) {
        this.expandparamName = expandparamName;
        this.list = list;
    }
}
