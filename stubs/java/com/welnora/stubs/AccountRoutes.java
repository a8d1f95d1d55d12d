/*
 * Part of the stand-in shop backend (see ShopServer): the account's calls, i.e. logging in with a member
 * name or mobile and password (checked against the stored users; a guest cart joins the user's), the Mine
 * tab's points, favourites and order counts and setting a user's avatar.
 */
package com.welnora.stubs;

import static com.welnora.stubs.ShopServer.map;

import java.util.List;

final class AccountRoutes {

    static void register(ShopServer s) {
        // The app shows its own texts for the two failure messages it knows.
        s.api("userLogin.htm", r -> {
            String name = r.field("username");
            Store.User user = s.store.member(name);
            if (user == null) {
                r.fail("用户不存在");
            } else if (!user.password.equals(r.field("password"))) {
                r.fail("密码错误");
            } else {
                s.store.mergeGuestCart(r.field("goodsInfo"), user.customerId);
                Store.Company company = s.store.company(user.customerId);
                r.ok(map("customerId", user.customerId, "isEnterprise", user.enterprise ? "1" : "0",
                        "customerNickname", user.nickname, "customerUsername", user.username,
                        "customerImg", s.img(user.img), "customerMobile", user.mobile,
                        "companyName", company == null ? "" : company.company_name, "offerSchemeId", user.offerSchemeId));
            }
        });
        // The Mine tab's points and favourites counts.
        s.api("getFollowCountByCustomerId.htm", r -> {
            Store.User user = s.store.user(r.field("customerId"));
            if (user == null) {
                r.fail("用户不存在");
            } else {
                r.ok(map("integralCount", String.valueOf(user.points),
                        "collectionCount", String.valueOf(s.store.favourites.getOrDefault(user.customerId, List.of()).size())));
            }
        });
        // The Mine tab's order badges: to pay, to receive (paid or shipped) and to rate.
        s.api("selTotalCount.htm", r -> {
            int[] byStatus = new int[4];
            for (Store.Order order : s.store.cart.orders) {
                if (order.customerId.equals(r.field("customerId"))) byStatus[order.status]++;
            }
            r.ok(map("onpayNum", byStatus[0], "onReceiptNum", byStatus[1] + byStatus[2], "commentNum", byStatus[3]));
        });
        // imgUrl is an upload's URL (uploadImgSigle.htm).
        s.api("uploadUserImg.htm", r -> {
            Store.User user = s.store.user(r.field("customerId"));
            if (user == null || r.field("imgUrl") == null) {
                r.fail("操作失败");
            } else {
                user.img = r.field("imgUrl");
                r.ok("");
            }
        });
    }
}
