/*
 * Part of the stand-in shop backend (see ShopServer): the cart's calls, i.e. a logged-in user's cart
 * (catalogue goods and quoted parts), changing a row's quantity, deleting rows, and the guest cart that the
 * server keeps under the two tokens the app stores.
 */
package com.welnora.stubs;

import static com.welnora.stubs.ShopServer.map;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CartRoutes {

    static void register(ShopServer s) {
        // shopcat_1: catalogue goods; shopcat_2: quoted parts grouped by the enquiry's car or brand.
        s.api("getNewShopCartForApp.htm", r -> {
            String customerId = r.field("customerId");
            List<Object> goods = new ArrayList<>();
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Store.CartLine line : s.store.cart.lines) {
                if (!line.customerId.equals(customerId)) continue;
                if (line.quote == null) {
                    goods.add(goodsRow(s, line));
                    continue;
                }
                Store.Quote q = line.quote;
                quoteGroup(s, groups, q).add(map("shoppingCartId", line.shoppingCartId, "goodsNum", line.goodsNum,
                        "partsCode", q.partsCode, "partsOfferQuality", q.partsOfferQuality,
                        "isExpires", System.currentTimeMillis() > q.validUntil ? "1" : "0",
                        "goodsDetailBean", map("productVo", map("goodsInfoName", q.partsName, "goodsInfoImgId", s.img(q.img),
                                "goodsInfoPreferPrice", q.price, "goodsInfoVipPrice", q.vipPrice, "goodsInfoStock", q.stock))));
            }
            r.ok(map("shopcat_1", goods, "shopcat_2", new ArrayList<>(groups.values())));
        });
        s.api("updateShopCartForApp.htm", r -> {
            int id = Integer.parseInt(r.field("shoppingcartId"));
            int num = Integer.parseInt(r.field("num"));
            Store.CartLine line = Store.first(s.store.cart.lines, l -> l.shoppingCartId == id);
            if (line == null || num < 1) {
                r.fail("操作失败");
                return;
            }
            line.goodsNum = num;
            r.ok(null);
        });
        s.api("deleteShopCartByIds.htm", r -> {
            String customerId = r.json().get("customerId").getAsString();
            Set<Integer> ids = new HashSet<>();
            for (JsonElement id : r.json().getAsJsonArray("shoppingcartIds")) ids.add(id.getAsInt());
            s.store.cart.lines.removeIf(l -> l.customerId.equals(customerId) && ids.contains(l.shoppingCartId));
            r.ok(null);
        });
        // The guest cart: goodsInfo carries the cart's _npstore_shopcar token (empty before the first add),
        // marketInfo its _npstore_mId; the reply hands both back. goodsNum is the row's new quantity.
        s.api("addShopCarOffLine.htm", r -> {
            Store.GuestCart cart = guestCart(s, r.field("goodsInfo"));
            String goodsInfoId = r.field("goodsInfoId");
            Store.CartLine line = Store.first(cart.lines, l -> l.goodsInfoId.equals(goodsInfoId));
            if (line == null) {
                line = new Store.CartLine();
                line.shoppingCartId = s.store.nextId();
                line.goodsInfoId = goodsInfoId;
                cart.lines.add(line);
            }
            line.goodsNum = Integer.parseInt(r.field("goodsNum"));
            r.json(tokens(cart));
        });
        // goodsInfoId is "5;9;": the goods to drop from the guest cart.
        s.api("batchDelShopCart.htm", r -> {
            Store.GuestCart cart = guestCart(s, r.field("goodsInfo"));
            Set<String> ids = new HashSet<>(List.of(r.field("goodsInfoId").split(";")));
            cart.lines.removeIf(l -> ids.contains(l.goodsInfoId));
            r.json(tokens(cart));
        });
    }

    /** The "cars" list of the group of quoted parts (by the enquiry's car or brand) the quote joins, made on first use. */
    static List<Object> quoteGroup(ShopServer s, Map<String, Map<String, Object>> groups, Store.Quote q) {
        return (List<Object>) groups.computeIfAbsent(q.inqType + "|" + q.autoBrandName + "|" + q.autoInfo,
                k -> map("autoBrandName", q.autoBrandName, "autoInfo", q.autoInfo,
                        "brandUrl", q.brandLogo == null ? null : s.img(q.brandLogo), "inqType", q.inqType,
                        "cars", new ArrayList<Object>())).get("cars");
    }

    /** The price a user pays for a product: its promotion's when it has one, the VIP price for an enterprise. */
    static double unitPrice(Store.Product p, boolean vip) {
        if (p.promotion != null) return vip ? p.promotion.vipPrice : p.promotion.price;
        return vip ? p.vipPrice : p.price;
    }

    /** A catalogue row; a product no longer in the catalogue shows as off sale (added "0", delflag "1"). */
    private static Map<String, Object> goodsRow(ShopServer s, Store.CartLine line) {
        Store.Product p = s.store.product(line.goodsInfoId);
        Map<String, Object> vo;
        List<Object> marketing = new ArrayList<>();
        if (p == null) {
            vo = map("goodsInfoId", line.goodsInfoId, "goodsInfoName", "", "goodsInfoStock", 0,
                    "goodsInfoAdded", "0", "goodsInfoDelflag", "1");
        } else {
            vo = map("goodsInfoId", p.goodsInfoId, "goodsInfoName", p.name,
                    "goodsInfoImgId", p.images.isEmpty() ? null : s.img(p.images.get(0)),
                    "goodsInfoPreferPrice", unitPrice(p, false), "goodsInfoVipPrice", unitPrice(p, true),
                    "goodsInfoStock", p.stock, "goodsInfoAdded", "1", "goodsInfoDelflag", "0",
                    "specVo", List.of(map("specValueRemark", p.spec)));
            if (p.promotion != null) {
                marketing.add(map("rushs", List.of(map("rushLimitation", p.promotion.rushLimitation))));
            }
        }
        return map("shoppingCartId", line.shoppingCartId, "goodsInfoId", line.goodsInfoId, "goodsNum", line.goodsNum,
                "goodsDetailBean", map("productVo", vo), "marketingList", marketing);
    }

    /** The guest cart with this _npstore_shopcar token, or a new one when the token is empty or unknown. */
    static Store.GuestCart guestCart(ShopServer s, String shopcar) {
        Store.GuestCart cart = Store.first(s.store.cart.guests, g -> g.shopcar.equals(shopcar));
        if (cart == null) {
            cart = new Store.GuestCart();
            int id = s.store.nextId();
            cart.shopcar = "sc" + id;
            cart.mId = "m" + id;
            s.store.cart.guests.add(cart);
        }
        return cart;
    }

    private static Map<String, Object> tokens(Store.GuestCart cart) {
        return map("success", true, "_npstore_mId", cart.mId, "_npstore_shopcar", cart.shopcar);
    }
}
