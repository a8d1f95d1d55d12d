/*
 * Part of the stand-in shop backend (see ShopServer): rating a bought item. findCommentShare.htm gives the
 * review of an order line if it has one; saveShare.htm stores one per order line, by the order's buyer once
 * the goods are received, and adds it to its product's comments, which the product pages read.
 */
package com.welnora.stubs;

import static com.welnora.stubs.ShopServer.map;

import java.time.LocalDateTime;

final class ReviewRoutes {

    static void register(ShopServer s) {
        // No result when the line has no review of this customer: the app then lets it be rated.
        s.api("findCommentShare.htm", r -> {
            Store.Comment c = s.store.reviews.get(r.field("orderGoodsId"));
            r.ok(c == null || !c.customerId.equals(r.field("customerId")) ? null
                    : map("commentScore", c.score, "commentContent", c.content));
        });
        // imageNames: uploads' URLs (uploadImgSigle.htm), each followed by a comma.
        s.api("saveShare.htm", r -> {
            String customerId = r.field("customerId");
            Store.User user = s.store.user(customerId);
            Store.Order order = Store.first(s.store.cart.orders,
                    o -> o.orderId.equals(r.field("orderId")) && o.customerId.equals(customerId));
            Store.OrderLine line = order == null ? null
                    : Store.first(order.lines, l -> l.orderGoodsId.equals(r.field("orderGoodsId")));
            Store.Product p = line == null || line.goodsInfoId == null ? null : s.store.product(line.goodsInfoId);
            if (user == null || p == null || order.status != 3) {
                r.fail("订单信息有误");
            } else if (s.store.reviews.containsKey(line.orderGoodsId)) {
                r.fail("该商品已评价");
            } else {
                Store.Comment c = new Store.Comment();
                c.customerId = customerId;
                c.nickname = user.nickname;
                c.score = Integer.parseInt(r.field("commentScore"));
                c.content = r.field("commentContent");
                c.time = LocalDateTime.now(ProductRoutes.ZONE).format(ProductRoutes.TIME);
                for (String pic : r.field("imageNames").split(",")) {
                    if (!pic.isEmpty()) c.pics.add(pic);
                }
                s.store.reviews.put(line.orderGoodsId, c);
                p.comments.add(c);
                r.ok("");
            }
        });
    }
}
