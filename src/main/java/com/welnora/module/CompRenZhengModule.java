/*
 * Parses the "result" array of a company verification response into one bean per object entry.
 * Each bean carries the company's names, addresses, contacts, document image URLs, business scope
 * and reviewer. Non-object entries are skipped. A missing response or array leaves the list empty
 * rather than null, because the list is created at declaration.
 */
package com.welnora.module;

import com.welnora.bean.CompRenZhengBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：企业认证列表数据
 */

public class CompRenZhengModule {
    /**
     * Never null; empty unless the "result" array holds at least one object.
     */
    public List<CompRenZhengBean> resultList = new ArrayList<>();

    public CompRenZhengModule(JSONObject json) {
        if (json == null) return;

        JSONArray array = json.optJSONArray("result");
        if (array == null) return;

        for (int i = 0; i < array.length(); i++) {
            JSONObject result = array.optJSONObject(i);
            if (result == null) continue;

            String buss_dept_no_url = result.optString("buss_dept_no_url");
            String buss_tax_regist_url = result.optString("buss_tax_regist_url");
            String busscard_url = result.optString("busscard_url");

            String company_address = result.optString("company_address");
            String company_contact_addr = result.optString("company_contact_addr");
            String company_contact_moble = result.optString("company_contact_moble");
            String company_contact_name = result.optString("company_contact_name");
            String company_email = result.optString("company_email");

            String company_name = result.optString("company_name");
            String company_pic_url = result.optString("company_pic_url");
            // The only numeric field; optInt gives 0 when "company_type" is missing or not a
            // number.
            int company_type = result.optInt("company_type");
            String customerId = result.optString("customerId");

            String audit_manager = result.optString("audit_manager");
            String buss_brand = result.optString("buss_brand");
            String buss_range = result.optString("buss_range");
            String company_contact_tel = result.optString("company_contact_tel");
            String buss_main_url = result.optString("buss_main_url");

            // This follows the bean's constructor order, not the read order. The name and address
            // fields come first, then the type, the three document URLs, the customer id and the
            // later fields. Nearly every parameter is a String, so a swapped argument would still
            // compile; keep both lists in step when adding a field.
            CompRenZhengBean bean = new CompRenZhengBean(
                    company_name,
                    company_address,
                    company_contact_addr,
                    company_contact_moble,
                    company_contact_name,
                    company_email,
                    company_pic_url,
                    company_type,
                    buss_dept_no_url,
                    buss_tax_regist_url,
                    busscard_url,
                    customerId,
                    audit_manager,
                    buss_brand,
                    buss_range,
                    company_contact_tel,
                    buss_main_url);
            this.resultList.add(bean);
        }
    }
}
