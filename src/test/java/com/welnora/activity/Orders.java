package com.welnora.activity;

import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;

/** Orders for the order and payment tests, put in the stand-in's store as if placed earlier (placing one is the cart's job). */
final class Orders {
    private Orders() {
    }

    /** An order of num of the product by the customer, in status 0 to pay ... 3 received. */
    static Store.Order add(ShopServer server, String customerId, String goodsInfoId, int num, int status) {
        Store.Product p = server.store.product(goodsInfoId);
        Store.Order order = new Store.Order();
        order.orderId = String.valueOf(server.store.nextId());
        order.orderCode = "20240701" + order.orderId;
        order.customerId = customerId;
        order.status = status;
        order.paymentId = 1;
        Store.OrderLine line = new Store.OrderLine();
        line.orderGoodsId = String.valueOf(server.store.nextId());
        line.goodsInfoId = p.goodsInfoId;
        line.name = p.name;
        line.img = p.images.get(0);
        line.price = p.price;
        line.num = num;
        order.lines.add(line);
        order.orderPrice = p.price * num;
        server.store.cart.orders.add(order);
        return order;
    }
}
