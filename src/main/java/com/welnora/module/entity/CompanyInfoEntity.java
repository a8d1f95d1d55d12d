/*
 * Holds one company profile as a flat set of fields covering audit outcome, business documents,
 * contact details, location codes and timestamps. Each field is read and written through a plain
 * getter and setter pair with no validation or conversion. The mix of String, Object and primitive
 * fields means callers must treat them differently: primitives start at 0, Strings at null, and
 * Object fields hold whatever value was set. No field depends on another, so setters can be called
 * in any order and the object can be left partly filled.
 */
package com.welnora.module.entity;

public class CompanyInfoEntity {

    private String audit_feedback;
    private String audit_manager;
    /**
     * A long starts at 0 when never set, so a zero here cannot be told apart from an explicit zero
     * time; check it before formatting it as a date.
     */
    private long audit_time;

    /**
     * Object-typed fields accept any value, including null, so reading code must test the runtime
     * type before casting. String.valueOf on a null field yields the text null rather than an
     * empty string.
     */
    private Object buss_brand;
    private Object buss_dept_no_url;
    private Object buss_legal_card_id;
    private Object buss_legal_name;
    private String buss_main_url;
    private Object buss_range;
    private Object buss_tax_regist_url;
    private Object busscard_url;
    private Object card_url;
    private String check_status;
    private String company_address;
    private Object company_capital;
    private String company_contact_addr;
    private Object company_contact_cz;
    private Object company_contact_moble;
    private String company_contact_name;
    private String company_contact_tel;
    private Object company_contact_yb;
    private String company_email;
    private String company_name;
    private String company_pic_url;
    private String company_type;
    /**
     * Stored as a primitive long while mod_time is an Object, so the two times need different
     * handling: this one reads 0 when unset, while mod_time reads null.
     */
    private long create_time;
    /**
     * Ids and location codes are ints that start at 0, so 0 also stands for a value that was never
     * set.
     */
    private int customerId;
    private Object enterprise_aptitude;
    private int enterprise_city;
    private int enterprise_county;
    private int enterprise_id;
    private int enterprise_province;
    private Object mod_time;

    public String getAudit_feedback() {
        return audit_feedback;
    }

    public String getAudit_manager() {
        return audit_manager;
    }

    public long getAudit_time() {
        return audit_time;
    }

    public Object getBuss_brand() {
        return buss_brand;
    }

    public Object getBuss_dept_no_url() {
        return buss_dept_no_url;
    }

    public Object getBuss_legal_card_id() {
        return buss_legal_card_id;
    }

    public Object getBuss_legal_name() {
        return buss_legal_name;
    }

    public String getBuss_main_url() {
        return buss_main_url;
    }

    public Object getBuss_range() {
        return buss_range;
    }

    public Object getBuss_tax_regist_url() {
        return buss_tax_regist_url;
    }

    public Object getBusscard_url() {
        return busscard_url;
    }

    public Object getCard_url() {
        return card_url;
    }

    /**
     * No set of allowed values is enforced for check_status, so comparisons against it should use
     * equals and tolerate null.
     */
    public String getCheck_status() {
        return check_status;
    }

    public String getCompany_address() {
        return company_address;
    }

    /**
     * Returns whatever object was set; a caller wanting a number must check for Number or parse a
     * String itself.
     */
    public Object getCompany_capital() {
        return company_capital;
    }

    public String getCompany_contact_addr() {
        return company_contact_addr;
    }

    public Object getCompany_contact_cz() {
        return company_contact_cz;
    }

    public Object getCompany_contact_moble() {
        return company_contact_moble;
    }

    public String getCompany_contact_name() {
        return company_contact_name;
    }

    public String getCompany_contact_tel() {
        return company_contact_tel;
    }

    public Object getCompany_contact_yb() {
        return company_contact_yb;
    }

    public String getCompany_email() {
        return company_email;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_pic_url() {
        return company_pic_url;
    }

    public String getCompany_type() {
        return company_type;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getCustomerId() {
        return customerId;
    }

    public Object getEnterprise_aptitude() {
        return enterprise_aptitude;
    }

    public int getEnterprise_city() {
        return enterprise_city;
    }

    public int getEnterprise_county() {
        return enterprise_county;
    }

    public int getEnterprise_id() {
        return enterprise_id;
    }

    public int getEnterprise_province() {
        return enterprise_province;
    }

    /**
     * Returns null until setMod_time is called, unlike the long getters, which return 0.
     */
    public Object getMod_time() {
        return mod_time;
    }

    /**
     * Setters store the argument as given, with no trimming, null check or range check, so the
     * last call wins and an empty string stays empty.
     */
    public void setAudit_feedback(String audit_feedback) {
        this.audit_feedback = audit_feedback;
    }

    public void setAudit_manager(String audit_manager) {
        this.audit_manager = audit_manager;
    }

    public void setAudit_time(long audit_time) {
        this.audit_time = audit_time;
    }

    public void setBuss_brand(Object buss_brand) {
        this.buss_brand = buss_brand;
    }

    public void setBuss_dept_no_url(Object buss_dept_no_url) {
        this.buss_dept_no_url = buss_dept_no_url;
    }

    public void setBuss_legal_card_id(Object buss_legal_card_id) {
        this.buss_legal_card_id = buss_legal_card_id;
    }

    public void setBuss_legal_name(Object buss_legal_name) {
        this.buss_legal_name = buss_legal_name;
    }

    public void setBuss_main_url(String buss_main_url) {
        this.buss_main_url = buss_main_url;
    }

    public void setBuss_range(Object buss_range) {
        this.buss_range = buss_range;
    }

    public void setBuss_tax_regist_url(Object buss_tax_regist_url) {
        this.buss_tax_regist_url = buss_tax_regist_url;
    }

    public void setBusscard_url(Object busscard_url) {
        this.busscard_url = busscard_url;
    }

    public void setCard_url(Object card_url) {
        this.card_url = card_url;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public void setCompany_capital(Object company_capital) {
        this.company_capital = company_capital;
    }

    public void setCompany_contact_addr(String company_contact_addr) {
        this.company_contact_addr = company_contact_addr;
    }

    public void setCompany_contact_cz(Object company_contact_cz) {
        this.company_contact_cz = company_contact_cz;
    }

    public void setCompany_contact_moble(Object company_contact_moble) {
        this.company_contact_moble = company_contact_moble;
    }

    public void setCompany_contact_name(String company_contact_name) {
        this.company_contact_name = company_contact_name;
    }

    public void setCompany_contact_tel(String company_contact_tel) {
        this.company_contact_tel = company_contact_tel;
    }

    public void setCompany_contact_yb(Object company_contact_yb) {
        this.company_contact_yb = company_contact_yb;
    }

    public void setCompany_email(String company_email) {
        this.company_email = company_email;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCompany_pic_url(String company_pic_url) {
        this.company_pic_url = company_pic_url;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    /**
     * Stores the argument reference, so changing a mutable object after passing it here also
     * changes what this entity holds.
     */
    public void setEnterprise_aptitude(Object enterprise_aptitude) {
        this.enterprise_aptitude = enterprise_aptitude;
    }

    public void setEnterprise_city(int enterprise_city) {
        this.enterprise_city = enterprise_city;
    }

    public void setEnterprise_county(int enterprise_county) {
        this.enterprise_county = enterprise_county;
    }

    public void setEnterprise_id(int enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public void setEnterprise_province(int enterprise_province) {
        this.enterprise_province = enterprise_province;
    }

    /**
     * Passing null returns mod_time to its unset state, whereas create_time has no such state and
     * can only be set back to 0.
     */
    public void setMod_time(Object mod_time) {
        this.mod_time = mod_time;
    }
}
