package com.welnora.util;

public class UrlConfig {
    public static String baseUrl;
    public static String orderPath = "/customer/myorder.html";
    public static String loginOrderPath = "/login.html?url=/myorder.htm";
    public static String downloadAppPath = "/downloadApp.htm?storeName=";
    public static String paySuccessPath = "/paysucccessybm.htm";

    public static String indexUrl() {
        return "https://m.shop.example/customer/index.html";
    }

    public static String pendingOrdersUrl() {
        return "https://m.shop.example/customer/myorder-0-1.html";
    }

    public static String shippedOrdersUrl() {
        return "https://m.shop.example/customer/myorder-2-1.html";
    }

    public static String completedOrdersUrl() {
        return "https://m.shop.example/customer/myorder-3-1.html";
    }

    public static String legacyOrdersUrl() {
        return "https://m.shop.example/myorder.htm";
    }

    public static String myOrdersUrl() {
        return "https://m.shop.example/customer/myorder.html";
    }

    // 订单列表页面
    public static String orderPageUrl() {
        return "https://m.shop.example" + orderPath;
    }

    // 登录后跳转订单列表页面
    public static String loginOrderUrl() {
        return "https://m.shop.example" + loginOrderPath;
    }

    // 用户协议页面
    public static String agreementUrl() {
        return "https://m.shop.example/getXieYi.htm";
    }

    // 官网App下载页面
    public static String webOpenUrl() {
        return "https://www.shop.example/web-open/" + downloadAppPath;
    }

    // 支付成功界面
    public static String paySuccessUrl() {
        return "https://m.shop.example" + paySuccessPath;
    }

    // 多订单支付成功
    public static String multiPaySuccessUrl() {
        return "https://m.shop.example/paysucccessybmulti.htm";
    }
	

}
