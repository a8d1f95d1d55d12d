/*
 * Part of the stand-in shop backend (see ShopServer): the order's calls, i.e. preparing an order from cart
 * rows (goods, quoted parts, the shipping address, freight, the user's points and usable coupons) and
 * placing it, which stores an unpaid order, spends the points and the coupon and empties those rows.
 */
package com.welnora.stubs;

import static com.welnora.stubs.ShopServer.map;
import static com.welnora.stubs.ShopServer.string;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderRoutes {

    static void register(ShopServer s) {
        s.api("suborderForApp.htm", r -> {
            JsonObject body = r.json();
            Store.User user = s.store.user(string(body, "customerId"));
            if (user == null) {
                r.fail("请先登录");
                return;
            }
            r.ok(prepare(s, user, lines(s, user, body.getAsJsonArray("shoppingcartIds")), string(body, "addressId")));
        });
        s.api("submitOrderForApp.htm", r -> {
            JsonObject body = r.json();
            Store.User user = s.store.user(string(body, "customerId"));
            Store.Order order = user == null ? null
                    : place(s, user, lines(s, user, body.getAsJsonArray("shoppingcartId")), body);
            if (order == null) {
                r.fail("订单信息有误");
                return;
            }
            r.ok(List.of(map("orderCode", order.orderCode, "orderId", order.orderId,
                    "orderPrice", money(order.orderPrice))));
        });
    }

    /**
     * The order preparation reply's result (OrderModule's shape) for these cart rows of the user: the goods
     * (shoppingCartVos) and quoted parts (inquiry, grouped by car or brand), their sums at the user's
     * prices, freight, the user's points and the points rule, the coupons usable on this sum, and the
     * address addressId names, else the user's default, else the first. Also used by buynow.htm.
     */
    static Map<String, Object> prepare(ShopServer s, Store.User user, List<Store.CartLine> lines, String addressId) {
        List<Object> goods = new ArrayList<>();
        Map<String, Map<String, Object>> inquiries = new LinkedHashMap<>();
        for (Store.CartLine line : lines) {
            if (line.quote == null) {
                Store.Product p = s.store.product(line.goodsInfoId);
                goods.add(map("shoppingcartId", line.shoppingCartId, "goodsInfoName", p.name, "partsCode", p.partsCode,
                        "goodsInfoAutoPartsType", "", "goodsInfoImgId", s.img(p.images.get(0)),
                        "transactionPrice", money(price(s, line, user.enterprise)),
                        "transactionVipPrice", money(price(s, line, true)), "distinctId", "",
                        "goodsInfoId", p.goodsInfoId, "goodsNum", line.goodsNum));
                continue;
            }
            Store.Quote q = line.quote;
            CartRoutes.quoteGroup(s, inquiries, q).add(map("autoInfo", q.autoInfo, "shoppingcartId", line.shoppingCartId,
                    "goodsInfoName", q.partsName, "goodsInfoAutoPartsType", "", "goodsInfoImgId", s.img(q.img),
                    "transactionPrice", money(price(s, line, user.enterprise)),
                    "transactionVipPrice", money(q.vipPrice), "distinctId", "", "goodsInfoId", "",
                    "goodsNum", line.goodsNum, "partsCode", q.partsCode, "partsOfferQuality", q.partsOfferQuality));
        }
        double sum = sum(s, lines, false, user.enterprise);
        double inquiryPrice = sum(s, lines, true, user.enterprise);
        Store.Address address = address(s, user, addressId);
        Store.PointSet ps = s.store.cart.pointSet;
        List<Object> coupons = new ArrayList<>();
        for (Store.Coupon c : user.coupons) {
            if (usable(c, sum + inquiryPrice)) {
                coupons.add(map("couponName", c.couponName, "downPrice", money(discount(c)), "codeNo", c.codeNo,
                        "couponRulesType", "0", "fullPrice", money(c.fullPrice)));
            }
        }
        List<Object> payList = new ArrayList<>();
        payList.add(map("paymentId", "1", "name", "在线支付"));
        if (address != null && cashOnDelivery(s, address)) payList.add(map("paymentId", "2", "name", "货到付款"));
        Map<String, Object> result = map("customerPoint", String.valueOf(user.points),
                "freightmoney", money(freight(s, lines, sum + inquiryPrice)),
                "sumprice", money(sum), "inquiryPrice", money(inquiryPrice),
                "shoppingCartVos", goods, "inquiry", new ArrayList<>(inquiries.values()),
                "payList", payList, "frightlist", List.of(map("freightTemplateId", "1", "freightTemplateName", "快递")),
                "pointSet", map("isOpen", ps.isOpen, "psetId", ps.psetId, "consumption", ps.consumption,
                        "orderMaxConsume", String.valueOf(ps.orderMaxConsume),
                        "orderMaxConsumePercent", String.valueOf(ps.orderMaxConsumePercent)),
                "couponlist", coupons);
        if (address != null) result.put("address", RegionRoutes.addressJson(s, address));
        return result;
    }

    /**
     * Stores the order as unpaid, or returns null when something in it doesn't hold: no rows, an unknown
     * address, a product short of stock, an expired quote, more points than the rule allows, a coupon
     * that isn't usable, cash on delivery outside Beijing.
     */
    private static Store.Order place(ShopServer s, Store.User user, List<Store.CartLine> lines, JsonObject body) {
        Store.Address address = Store.first(s.store.cart.addresses,
                a -> a.customerId.equals(user.customerId) && a.addressId.equals(string(body, "addressId")));
        if (lines.isEmpty() || address == null) return null;
        for (Store.CartLine line : lines) {
            if (line.quote != null ? System.currentTimeMillis() > line.quote.validUntil
                    : s.store.product(line.goodsInfoId) == null
                    || s.store.product(line.goodsInfoId).stock < line.goodsNum) return null;
        }
        double goods = sum(s, lines, false, user.enterprise) + sum(s, lines, true, user.enterprise);
        int points = body.has("amount") ? (int) body.get("amount").getAsDouble() : 0;
        Store.PointSet ps = s.store.cart.pointSet;
        int maxPoints = "1".equals(ps.isOpen) ? (int) Math.min(Math.min(user.points, ps.orderMaxConsume),
                sum(s, lines, false, user.enterprise) * ps.orderMaxConsumePercent * 100) : 0;
        if (points < 0 || points > maxPoints) return null;
        String codeNo = string(body, "codeNo");
        Store.Coupon coupon = codeNo == null || codeNo.isEmpty() ? null
                : Store.first(user.coupons, c -> c.codeNo.equals(codeNo) && usable(c, goods));
        if (coupon == null && codeNo != null && !codeNo.isEmpty()) return null;
        int paymentId = body.get("paymentId").getAsInt();
        if (paymentId == 2 && !cashOnDelivery(s, address)) return null;

        Store.Order order = new Store.Order();
        order.orderId = String.valueOf(s.store.nextId());
        order.orderCode = new SimpleDateFormat("yyyyMMdd").format(new Date()) + order.orderId;
        order.customerId = user.customerId;
        order.paymentId = paymentId;
        order.points = points;
        order.codeNo = coupon == null ? null : coupon.codeNo;
        order.orderPrice = Math.max(0, goods + freight(s, lines, goods) - points * 0.01 - (coupon == null ? 0 : discount(coupon)));
        order.invoiceType = string(body, "invoiceType");
        order.invoiceTitle = string(body, "invoiceTitle");
        order.remark = string(body, "customerRemark");
        for (Store.CartLine line : lines) {
            Store.OrderLine ol = new Store.OrderLine();
            ol.orderGoodsId = String.valueOf(s.store.nextId());
            ol.num = line.goodsNum;
            ol.price = price(s, line, user.enterprise);
            if (line.quote == null) {
                Store.Product p = s.store.product(line.goodsInfoId);
                p.stock -= line.goodsNum;
                ol.goodsInfoId = p.goodsInfoId;
                ol.name = p.name;
                ol.partsCode = p.partsCode;
                ol.img = p.images.get(0);
            } else {
                ol.name = line.quote.partsName;
                ol.partsCode = line.quote.partsCode;
                ol.img = line.quote.img;
            }
            order.lines.add(ol);
        }
        s.store.cart.orders.add(order);
        s.store.cart.lines.removeAll(lines);
        if (points > 0) {
            user.points -= points;
            Store.PointRecord record = new Store.PointRecord();
            record.type = "0";
            record.point = points;
            record.time = System.currentTimeMillis();
            record.detail = "订单抵扣";
            user.pointLog.add(record);
        }
        if (coupon != null) coupon.status = 2;
        return order;
    }

    /** The user's cart rows with these ids, in cart order. */
    private static List<Store.CartLine> lines(ShopServer s, Store.User user, Iterable<JsonElement> ids) {
        List<String> wanted = new ArrayList<>();
        if (ids != null) for (JsonElement id : ids) wanted.add(id.getAsString());
        List<Store.CartLine> lines = new ArrayList<>();
        for (Store.CartLine line : s.store.cart.lines) {
            if (line.customerId.equals(user.customerId) && wanted.contains(String.valueOf(line.shoppingCartId))) {
                lines.add(line);
            }
        }
        return lines;
    }

    private static double price(ShopServer s, Store.CartLine line, boolean vip) {
        if (line.quote != null) return vip ? line.quote.vipPrice : line.quote.price;
        return CartRoutes.unitPrice(s.store.product(line.goodsInfoId), vip);
    }

    /** The sum of the quoted parts (quotes true) or of the goods (false). */
    private static double sum(ShopServer s, List<Store.CartLine> lines, boolean quotes, boolean vip) {
        double sum = 0;
        for (Store.CartLine line : lines) {
            if ((line.quote != null) == quotes) sum += price(s, line, vip) * line.goodsNum;
        }
        return sum;
    }

    private static double freight(ShopServer s, List<Store.CartLine> lines, double sum) {
        Store.Freight f = s.store.cart.freight;
        return lines.isEmpty() || sum >= f.freeOver ? 0 : f.money;
    }

    /** Unused, within its dates, and for a threshold coupon the sum reaches it. */
    private static boolean usable(Store.Coupon c, double sum) {
        long now = System.currentTimeMillis();
        return c.status == 1 && now >= c.start && now <= c.end && (c.rulesType != 2 || sum >= c.fullPrice);
    }

    private static double discount(Store.Coupon c) {
        return c.rulesType == 2 ? c.reductionPrice : c.downPrice;
    }

    /** Cash on delivery is offered for an address in Beijing only. */
    private static boolean cashOnDelivery(ShopServer s, Store.Address a) {
        return "北京".equals(s.store.province(a.provinceId).provinceName);
    }

    /** The address addressId names, else the user's default, else the first; null when the user has none. */
    private static Store.Address address(ShopServer s, Store.User user, String addressId) {
        List<Store.Address> own = new ArrayList<>();
        for (Store.Address a : s.store.cart.addresses) if (a.customerId.equals(user.customerId)) own.add(a);
        Store.Address a = Store.first(own, x -> x.addressId.equals(addressId));
        if (a == null) a = Store.first(own, x -> x.isDefault);
        return a != null || own.isEmpty() ? a : own.get(0);
    }

    static String money(double value) {
        return new DecimalFormat("0.00").format(value);
    }
}
