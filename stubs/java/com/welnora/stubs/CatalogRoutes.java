/*
 * Part of the stand-in shop backend (see ShopServer): the catalogue's calls, i.e. cars, categories and
 * products.
 */
package com.welnora.stubs;

import static com.welnora.stubs.ShopServer.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class CatalogRoutes {

    static void register(ShopServer s) {
        // A bare array of brands grouped by initial letter, the groups in letter order.
        s.api("getAllBrands.htm", r -> {
            Map<String, List<Object>> groups = new TreeMap<>();
            for (Store.Brand b : s.store.cars.brands) {
                groups.computeIfAbsent(b.initial, k -> new ArrayList<>()).add(map("autoBrandID", b.autoBrandID,
                        "brand_logo", s.img(b.logo), "brand_name_initial", b.initial,
                        "goods_brand_name", b.name, "brandId", String.valueOf(b.brandId)));
            }
            List<Object> reply = new ArrayList<>();
            for (Map.Entry<String, List<Object>> group : groups.entrySet()) {
                reply.add(map("key", group.getKey(), "value", group.getValue()));
            }
            r.json(reply);
        });
    }
}
