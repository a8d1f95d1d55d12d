/*
 * Holds a freight template's ID and name, both strings, copied unchanged by the constructor.
 */
package com.welnora.bean;

public class FrightBean {
    public String freightTemplateId;//	运费模板ID
    public String freightTemplateName;	//	运费模板名称


    public FrightBean(String freightTemplateId, String freightTemplateName) {
        this.freightTemplateId = freightTemplateId;
        this.freightTemplateName = freightTemplateName;
    }
}
