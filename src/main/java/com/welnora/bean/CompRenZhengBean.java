/*
 * Holds a company certification record: names, addresses, contacts, the company image, document
 * URLs, type, brand, region and notes. The one constructor copies each of its seventeen arguments
 * into the matching public field without checking or converting any of them.
 */
package com.welnora.bean;

/**
 * 认证类
 */
public class CompRenZhengBean {

    public String company_name;//企业名称
    public String company_address;//企业地址
    public String company_contact_addr;	//联系地址
    public String company_contact_moble;	//联系电话
    public String company_contact_name;	//联系人
    public String company_email;	//邮箱
    public String company_pic_url;	//企业图片url
    /**
     * company_type is a plain int and the constructor accepts any value, not only the four codes
     * listed below.
     */
    public int company_type;	//类型（
                                //1	汽配订货：经销商、门店
                                //2	汽配采购：大型汽修、4s店
                                //3	汽修门店：维修店、大型汽修、保养店、美容、改装店
                                //4	汽车维修企业：qps推送过的）
    public String customerId;	//用户ID
    public String buss_dept_no_url;	//组织机构代码URL
    public String buss_tax_regist_url;	//税务登记号
    public String busscard_url;		//营业执照
    public String audit_manager;	//备注
    public String buss_brand;	//品牌
    public String buss_range;	//地域
    public String company_contact_tel;	//座机
    /**
     * Kept as a raw string and stored exactly as passed, null included.
     */
    public String buss_main_url;	//主营的json集合（修改时有值，插入时为Null）

    /**
     * Argument order differs from field order. customerId comes after the three document URLs and
     * before audit_manager, and company_contact_tel is second to last. Every parameter except
     * company_type is a String, so swapped arguments still compile and land in the wrong fields.
     */
    public CompRenZhengBean(String company_name, String company_address,
                            String company_contact_addr, String company_contact_moble,
                            String company_contact_name, String company_email,
                            String company_pic_url, int company_type, String buss_dept_no_url,
                            String buss_tax_regist_url, String busscard_url,
                            String customerId, String audit_manager, String buss_brand, String buss_range, String company_contact_tel, String buss_main_url) {

        this.company_name = company_name;
        this.company_address = company_address;
        this.company_contact_addr = company_contact_addr;
        this.company_contact_moble = company_contact_moble;
        this.company_contact_name = company_contact_name;
        this.company_email = company_email;
        this.company_pic_url = company_pic_url;
        this.company_type = company_type;

        this.buss_dept_no_url = buss_dept_no_url;
        this.buss_tax_regist_url = buss_tax_regist_url;
        this.busscard_url = busscard_url;

        this.customerId = customerId;

        this.audit_manager = audit_manager;
        this.buss_brand = buss_brand;

        this.buss_range = buss_range;
        this.company_contact_tel = company_contact_tel;
        this.buss_main_url = buss_main_url;
    }
}
