/*
 * Part of the stand-in shop backend (see ShopServer): the mobile site's login and order pages that the app
 * shows in a WebView (MyOrderActivity), as plain HTML. The login page has the inputs #userName and #pass and
 * the JS function androidlogin() that the app fills and calls; logging in keeps the user in the session. The
 * order pages list the user's orders from Store: all (myorder.html) or those of one status
 * (myorder-<status>-<page>.html: 0 to pay, 2 to receive, 3 to rate), a received item with its rating link
 * toInitComment.htm?productId=&orderId=&goodsPrice=&goodsName=&orderNo=&goodsImg=&goodsNum=&orderGoodsId=
 * (that order: the app reads the values by position).
 */
package com.welnora.stubs;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SiteRoutes {
    private static final Pattern ORDER_PAGE = Pattern.compile("/customer/myorder(?:-(\\d)-\\d+)?\\.html");
    private static final String[] STATUS = {"待付款", "待发货", "待收货", "待评价"};

    static void register(ShopServer s) {
        s.site("/login.html", r -> r.text("text/html;charset=UTF-8", login(r.field("url"), "")));
        s.site("/login.htm", r -> {
            String name = r.field("userName");
            Store.User user = s.store.member(name);
            String url = r.field("url");
            if (user == null || !user.password.equals(r.field("pass"))) {
                r.text("text/html;charset=UTF-8", login(url, "用户名或密码错误"));
                return;
            }
            r.session().put("customerId", user.customerId);
            redirect(r, url != null && url.startsWith("/") ? url : "/customer/myorder.html");
        });
        // The old address of the order list forwards to the new one.
        s.site("/myorder.htm", r -> redirect(r, r.session().containsKey("customerId") ? "/customer/myorder.html"
                : "/login.html?url=/myorder.htm"));
        s.site("/customer/", r -> {
            Matcher m = ORDER_PAGE.matcher(r.path);
            Object customerId = r.session().get("customerId");
            if (!m.matches()) {
                r.status(404, "not found: " + r.path);
            } else if (customerId == null) {
                redirect(r, "/login.html?url=" + r.path);
            } else {
                r.text("text/html;charset=UTF-8", orders(s, customerId.toString(), m.group(1)));
            }
        });
    }

    private static String login(String url, String error) {
        return "<html><head><meta charset=\"UTF-8\"><title>登录</title><script>"
                + "function androidlogin(){document.getElementById('login').submit();}</script></head><body>"
                + "<form id=\"login\" method=\"post\" action=\"/login.htm\"><p>" + error + "</p>"
                + "<input type=\"hidden\" name=\"url\" value=\"" + escape(url == null ? "" : url) + "\">"
                + "<p>用户名 <input id=\"userName\" name=\"userName\"></p>"
                + "<p>密码 <input id=\"pass\" name=\"pass\" type=\"password\"></p>"
                + "<p><button type=\"button\" onclick=\"androidlogin()\">登录</button></p></form></body></html>";
    }

    /** The customer's orders, newest first: all of them, or those of the status. */
    private static String orders(ShopServer s, String customerId, String status) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>我的订单</title></head><body>"
                + "<p><a href=\"/customer/index.html\">返回</a> <a href=\"/customer/myorder.html\">全部</a> "
                + "<a href=\"/customer/myorder-0-1.html\">待付款</a> <a href=\"/customer/myorder-2-1.html\">待收货</a> "
                + "<a href=\"/customer/myorder-3-1.html\">待评价</a></p>");
        List<Store.Order> orders = new ArrayList<>();
        for (Store.Order o : s.store.cart.orders) {
            if (o.customerId.equals(customerId) && (status == null || o.status == Integer.parseInt(status))) orders.add(0, o);
        }
        if (orders.isEmpty()) html.append("<p>暂无订单</p>");
        for (Store.Order o : orders) {
            html.append("<div class=\"order\"><p>订单号：").append(o.orderCode).append(" ").append(STATUS[o.status])
                    .append("</p>");
            for (Store.OrderLine l : o.lines) {
                String price = OrderRoutes.money(l.price);
                html.append("<p>").append(escape(l.name)).append(" ¥").append(price).append(" x").append(l.num);
                if (o.status == 3 && l.goodsInfoId != null) {
                    html.append(" <a href=\"/toInitComment.htm?productId=").append(l.goodsInfoId)
                            .append("&amp;orderId=").append(o.orderId).append("&amp;goodsPrice=").append(price)
                            .append("&amp;goodsName=").append(URLEncoder.encode(l.name, StandardCharsets.UTF_8))
                            .append("&amp;orderNo=").append(o.orderCode).append("&amp;goodsImg=").append(s.img(l.img))
                            .append("&amp;goodsNum=").append(l.num).append("&amp;orderGoodsId=").append(l.orderGoodsId)
                            .append("\">").append(s.store.reviews.containsKey(l.orderGoodsId) ? "查看评价" : "评价")
                            .append("</a>");
                }
                html.append("</p>");
            }
            html.append("<p>合计：¥").append(OrderRoutes.money(o.orderPrice)).append("</p></div>");
        }
        return html.append("</body></html>").toString();
    }

    private static void redirect(ShopServer.Request r, String to) throws java.io.IOException {
        r.exchange.getResponseHeaders().set("Location", to);
        r.status(302, "");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
