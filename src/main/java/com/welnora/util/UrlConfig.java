/*
 * Builds web page URLs by appending fixed paths to a base URL. The base comes from the system
 * property welnora.site.base, with a built-in fallback, and is read on every call, so changing the
 * property affects later URLs. webOpenUrl starts instead from ApiManager.API_BASE_URL and ends
 * with "storeName=", so UpdateManager appends the update file name as that parameter's value.
 */
package com.welnora.util;

import com.welnora.module.api.ApiManager;

public class UrlConfig {
    public static String baseUrl() {
        return System.getProperty("welnora.site.base", "https://m.shop.example");
    }
    /**
     * These path fields are public and non-final, so reassigning them changes orderPageUrl,
     * loginOrderUrl, webOpenUrl and paySuccessUrl.
     */
    public static String orderPath = "/customer/myorder.html";
    public static String loginOrderPath = "/login.html?url=/myorder.htm";
    public static String downloadAppPath = "/downloadApp.htm?storeName=";
    public static String paySuccessPath = "/paysucccessybm.htm";

    public static String indexUrl() {
        return baseUrl() + "/customer/index.html";
    }

    public static String pendingOrdersUrl() {
        return baseUrl() + "/customer/myorder-0-1.html";
    }

    public static String shippedOrdersUrl() {
        return baseUrl() + "/customer/myorder-2-1.html";
    }

    public static String completedOrdersUrl() {
        return baseUrl() + "/customer/myorder-3-1.html";
    }

    public static String legacyOrdersUrl() {
        return baseUrl() + "/myorder.htm";
    }

    public static String myOrdersUrl() {
        return baseUrl() + "/customer/myorder.html";
    }

    // 订单列表页面
    public static String orderPageUrl() {
        return baseUrl() + orderPath;
    }

    // 登录后跳转订单列表页面
    public static String loginOrderUrl() {
        return baseUrl() + loginOrderPath;
    }

    // 用户协议页面
    public static String agreementUrl() {
        return baseUrl() + "/getXieYi.htm";
    }

    // 官网App下载页面
    public static String webOpenUrl() {
        return ApiManager.API_BASE_URL + downloadAppPath;
    }

    // 支付成功界面
    public static String paySuccessUrl() {
        return baseUrl() + paySuccessPath;
    }

    // 多订单支付成功
    public static String multiPaySuccessUrl() {
        return baseUrl() + "/paysucccessybmulti.htm";
    }
	

}
