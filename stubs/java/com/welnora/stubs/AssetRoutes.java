/*
 * Part of the stand-in shop backend (see ShopServer): the asset centre's calls, i.e. the wallet, coupons,
 * points, the security questions and the pay password, over Store.users and Store.reminds.
 * The app sends a pay password as "aaaaa" + Base64 of the digits; the Store keeps the digits.
 */
package com.welnora.stubs;

import static com.welnora.stubs.ShopServer.map;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class AssetRoutes {

    static final int PAGE_SIZE = 10;

    static void register(ShopServer s) {
        s.api("getWalletInfo.htm", r -> {
            Store.User u = user(s, r);
            if (u == null) return;
            r.ok(map("customerBalance", String.valueOf(u.balance), "customerBalanceUse", String.valueOf(u.balanceUse)));
        });
        // success is whether the customer has a pay password.
        s.api("checkHavePay.htm", r -> {
            Store.User u = user(s, r);
            if (u == null) return;
            if (isEmpty(u.payPassword)) r.fail("未设置支付密码");
            else r.ok(null);
        });
        // One page of the customer's coupons in one state (codeStatus 1 unused, 2 used, 3 expired).
        s.api("queryMyCoupon.htm", r -> {
            Store.User u = user(s, r);
            if (u == null) return;
            int status = Integer.parseInt(r.field("codeStatus"));
            List<Object> rows = new ArrayList<>();
            for (Store.Coupon c : u.coupons) {
                if (c.status != status) continue;
                Map<String, Object> row = map("codeNo", c.codeNo, "codeStatus", String.valueOf(c.status),
                        "couponName", c.couponName, "couponRulesType", c.rulesType,
                        "couponStartTime", c.start, "couponEndTime", c.end,
                        "customerId", Integer.parseInt(u.customerId));
                if (c.rulesType == 1) {
                    row.put("couponStraightDown", map("downPrice", (int) c.downPrice));
                } else {
                    row.put("couponFullReduction", map("fullPrice", (int) c.fullPrice, "reductionPrice", (int) c.reductionPrice));
                }
                rows.add(row);
            }
            r.ok(map("codeStatus", String.valueOf(status), "pb", page(rows, pageNo(r))));
        });
        // The point total and one page of the point log, newest first.
        s.api("myintegral.htm", r -> {
            Store.User u = user(s, r);
            if (u == null) return;
            List<Store.PointRecord> log = new ArrayList<>(u.pointLog);
            log.sort(Comparator.comparingLong((Store.PointRecord p) -> p.time).reversed());
            List<Object> rows = new ArrayList<>();
            for (Store.PointRecord p : log) {
                rows.add(map("pointType", p.type, "point", p.point, "createTime", p.time, "pointDetail", p.detail));
            }
            r.ok(map("customer", map("infoPointSum", u.points), "pb", page(rows, pageNo(r))));
        });
        s.api("getRemindList.htm", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Remind q : s.store.reminds) list.add(map("remindId", q.remindId, "remindName", q.remindName));
            r.ok(list);
        });
        // The customer's security question and the prompt they set with it.
        s.api("getRemindQuestion.htm", r -> {
            Store.User u = user(s, r);
            if (u == null) return;
            Store.Remind q = u.remindId == null ? null : Store.first(s.store.reminds, x -> x.remindId.equals(u.remindId));
            if (q == null) {
                r.fail("未设置密保问题");
                return;
            }
            r.ok(map("question", map("remindId", Integer.parseInt(q.remindId), "remindName", q.remindName, "delFlag", 0),
                    "customer", map("customerId", Integer.parseInt(u.customerId), "customerUsername", u.username,
                            "customerRemind", u.remind == null ? "" : u.remind)));
        });
        // type 1: oldPassword is the pay password as the app sends it; type 2: the security answer.
        s.api("checkAnswer.htm", r -> {
            Store.User u = user(s, r);
            if (u == null) return;
            String sent = r.field("oldPassword");
            boolean right = "1".equals(r.field("type"))
                    ? !isEmpty(u.payPassword) && u.payPassword.equals(payPassword(sent))
                    : u.remindAnswer != null && u.remindAnswer.equals(sent);
            if (right) r.ok(null);
            else r.fail("1".equals(r.field("type")) ? "支付密码错误" : "密保答案错误");
        });
        // Sets the pay password, and the security question when one is sent (first time).
        s.api("savePayPass.htm", r -> {
            Store.User u = user(s, r);
            if (u == null) return;
            String password = payPassword(r.field("payPassword"));
            if (isEmpty(password)) {
                r.fail("支付密码有误");
                return;
            }
            u.payPassword = password;
            if (r.field("remindId") != null) {
                u.remindId = r.field("remindId");
                u.remindAnswer = r.field("customerRemindAnswer");
                u.remind = r.field("customerRemind");
            }
            r.ok(null);
        });
    }

    /** The customer named by the customerId field; replies a failure and gives null when there is none. */
    private static Store.User user(ShopServer s, ShopServer.Request r) throws java.io.IOException {
        String id = r.field("customerId");
        Store.User u = id == null ? null : s.store.user(id);
        if (u == null) r.fail("用户不存在");
        return u;
    }

    private static int pageNo(ShopServer.Request r) {
        String no = r.field("pageNo");
        return no == null ? 1 : Integer.parseInt(no);
    }

    /** The paging envelope "pb" with page pageNo (from 1) of rows; endNo is the last page. */
    private static Map<String, Object> page(List<Object> rows, int pageNo) {
        int pages = (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        return map("pageNo", pageNo, "pageSize", PAGE_SIZE, "rows", rows.size(), "totalPages", pages,
                "endNo", pages, "list", ShopServer.page(rows, pageNo, PAGE_SIZE));
    }

    /** The digits of a pay password sent as "aaaaa" + Base64, or null. */
    static String payPassword(String sent) {
        if (sent == null || !sent.startsWith("aaaaa")) return null;
        try {
            return new String(Base64.getMimeDecoder().decode(sent.substring(5)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
