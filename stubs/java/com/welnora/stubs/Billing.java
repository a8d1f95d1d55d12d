/*
 * Billing stand-in (part of the stand-in shop backend, see ShopServer): the shop's pay calls behind which the
 * payment providers (Alipay, WeChat Pay) would take the money. No provider is rebuilt here: this takes no
 * payment and always answers unpaid ({success: false}), so orders stay unpaid. Only a test may answer paid,
 * by registering its own route over these.
 */
package com.welnora.stubs;

final class Billing {

    static void register(ShopServer s) {
        ShopServer.Route unpaid = r -> r.fail("未支付");
        s.api("setReceivables.htm", unpaid); // Alipay
        s.api("wxPayForApp.htm", unpaid); // WeChat Pay
    }
}
