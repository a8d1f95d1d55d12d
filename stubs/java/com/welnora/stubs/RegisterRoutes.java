/*
 * Part of the stand-in shop backend (see ShopServer): registration of a person or a company, the company
 * record (its save variants and getCompanyInfo.htm) and the password reset. New accounts go into
 * Store.users, so they log in through userLogin.htm; companies go into Store.companies. SMS codes are the
 * ones CommonRoutes "sent" (type 1 registration, 2 reset).
 */
package com.welnora.stubs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

final class RegisterRoutes {

    static void register(ShopServer s) {
        s.api("userRegisterForApp.htm", r -> {
            Store.User user = newUser(s, r);
            if (user != null) r.ok(ShopServer.map("customerId", user.customerId));
        });
        // The company form coming from registration: the account and its company in one call.
        s.api("registerEnterpriseForApp.htm", r -> {
            Store.User user = newUser(s, r);
            if (user != null) {
                saveCompany(s, r, user);
                r.ok(ShopServer.map("customerId", user.customerId));
            }
        });
        // The company form of a logged-in customer (certification), sent again after a refusal.
        s.api("saveEnterpriseForApp.htm", r -> {
            Store.User user = s.store.user(r.field("customerId"));
            if (user == null) {
                r.fail("请先登录");
            } else {
                saveCompany(s, r, user);
                r.ok("");
            }
        });
        s.api("getCompanyInfo.htm", r -> {
            List<Object> result = new ArrayList<>();
            for (Store.Company c : s.store.companies) {
                if (c.customerId.equals(r.field("customerId"))) result.add(reply(s, c));
            }
            r.ok(result);
        });
        s.api("updatePassWordForApp.htm", r -> {
            String mobile = r.field("mobile");
            Store.User user = s.store.userByMobile(mobile);
            if (user == null) {
                r.fail("该手机号码未注册");
            } else if (!CommonRoutes.smsCodeHolds(s, mobile, "2", r.field("code"))) {
                r.fail("验证码错误");
            } else {
                user.password = r.field("newPass");
                s.store.smsCodes.remove(mobile + "/2");
                r.ok("");
            }
        });
    }

    /** The account of customerUsername / customerPassword / infoMobile once its SMS code holds; null after a fail reply. */
    private static Store.User newUser(ShopServer s, ShopServer.Request r) throws IOException {
        String mobile = r.field("infoMobile");
        String name = r.field("customerUsername");
        if (!CommonRoutes.smsCodeHolds(s, mobile, "1", r.field("varification"))) {
            r.fail("验证码错误");
        } else if (Store.first(s.store.users, u -> u.username.equals(name)) != null) {
            r.fail("用户已存在");
        } else if (s.store.userByMobile(mobile) != null) {
            r.fail("手机号码已存在");
        } else {
            Store.User user = new Store.User();
            user.customerId = String.valueOf(s.store.nextId());
            user.username = name;
            user.password = r.field("customerPassword");
            user.nickname = name;
            user.mobile = mobile;
            user.img = "";
            user.payPassword = "";
            s.store.users.add(user);
            s.store.smsCodes.remove(mobile + "/1");
            return user;
        }
        return null;
    }

    /** Keeps the form's company as the customer's only one, waiting for review. */
    private static void saveCompany(ShopServer s, ShopServer.Request r, Store.User user) {
        Store.Company c = new Store.Company();
        c.customerId = user.customerId;
        c.check_status = "0";
        c.company_name = field(r, "company_name");
        c.company_type = Integer.parseInt(field(r, "company_type"));
        c.company_contact_name = field(r, "company_contact_name");
        c.company_contact_moble = field(r, "company_contact_moble");
        c.company_contact_tel = "";
        c.enterprise_province = Integer.parseInt(field(r, "enterprise_province"));
        c.enterprise_city = Integer.parseInt(field(r, "enterprise_city"));
        c.enterprise_county = Integer.parseInt(field(r, "enterprise_county"));
        c.company_address = field(r, "company_address");
        c.company_contact_addr = field(r, "company_contact_addr");
        c.company_email = field(r, "company_email");
        c.buss_brand = field(r, "buss_brand");
        c.buss_range = field(r, "buss_range");
        List<String> pics = new ArrayList<>();
        for (JsonElement pic : JsonParser.parseString(field(r, "companyPicUrls")).getAsJsonArray()) pics.add(pic.getAsString());
        c.company_pic_url = String.join("##", pics);
        c.buss_main_url = field(r, "buss_main_url");
        c.buss_dept_no_url = field(r, "buss_dept_no_url");
        c.buss_tax_regist_url = field(r, "buss_tax_regist_url");
        c.busscard_url = field(r, "busscard_url");
        c.referrer_mobile = field(r, "referrer_mobile");
        c.audit_manager = "";
        s.store.companies.removeIf(old -> old.customerId.equals(user.customerId));
        s.store.companies.add(c);
    }

    private static String field(ShopServer.Request r, String name) {
        String value = r.field(name);
        return value == null ? "" : value;
    }

    /** The record as getCompanyInfo.htm sends it, its stored picture URLs made absolute. */
    private static Store.Company reply(ShopServer s, Store.Company c) {
        Store.Company out = ShopServer.gson.fromJson(ShopServer.gson.toJson(c), Store.Company.class);
        out.company_pic_url = s.html(c.company_pic_url);
        out.buss_main_url = s.html(c.buss_main_url);
        out.buss_dept_no_url = s.html(c.buss_dept_no_url);
        out.buss_tax_regist_url = s.html(c.buss_tax_regist_url);
        out.busscard_url = s.html(c.busscard_url);
        return out;
    }
}
