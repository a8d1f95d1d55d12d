/*
 * Part of the stand-in shop backend (see ShopServer): the product calls, i.e. the product list
 * (by category or keyword and car style, sorted and paged), a product's page (details, parameters,
 * description, the cars it fits, its promotion, its reviews and their counts), putting it in a logged-in
 * user's cart or buying it now, the cart's count, and each user's favourites. All from the catalogue and
 * the users' state in Store.
 */
package com.welnora.stubs;

import static com.welnora.stubs.ShopServer.map;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ProductRoutes {

    /** How a comment's time is kept: Shanghai local time. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    static void register(ShopServer s) {
        // catId (a category at any level, with the ones below it) or keyWords (name, subtitle, code, brand or
        // category), then the car style carSTyleID fits; sorted by sort, pageSize rows of page pageNo.
        s.api("searchProduct.htm", r -> {
            List<Store.Product> found = new ArrayList<>();
            for (Store.Product p : s.store.catalog.products) {
                if (inCategory(s, p.catId, r.field("catId")) && matches(s, p, r.field("keyWords")) && fits(p, r.field("carSTyleID"))) {
                    found.add(p);
                }
            }
            found.sort(order(s, r.field("sort")));
            int pageNo = Math.max(1, Integer.parseInt(r.field("pageNo")));
            int pageSize = Integer.parseInt(r.field("pageSize"));
            List<Object> data = new ArrayList<>();
            for (Store.Product p : ShopServer.page(found, pageNo, pageSize)) {
                data.add(map("goodsInfoImgId", s.img(p.images.get(0)), "goodsInfoName", p.name, "goodsInfoId", p.goodsInfoId,
                        "goodsId", p.goodsId, "brandId", String.valueOf(p.brandId), "catId", String.valueOf(p.catId),
                        "goodsInfoPreferPrice", p.price, "goodsInfoVipPrice", p.vipPrice));
            }
            r.ok(map("pb", map("pageNo", pageNo, "pageSize", pageSize, "totalCount", found.size(), "data", data)));
        });
        // An unknown product has no detailBean, which the page shows as "no data".
        s.api("product.htm", r -> {
            Store.Product p = s.store.product(r.field("goodsInfoId"));
            if (p == null) {
                r.ok(map());
                return;
            }
            List<Object> images = new ArrayList<>();
            for (String img : p.images) images.add(map("imageInName", s.img(img)));
            r.ok(map("detailBean", map("productVo", map("subtitle", p.subtitle, "goodsInfoName", p.name,
                    "goodsInfoPreferPrice", p.price, "goodsInfoVipPrice", p.vipPrice,
                    "goodsInfoImgId", s.img(p.images.get(0)), "imageList", images))));
        });
        s.api("productParam.htm", r -> {
            Store.Product p = Store.first(s.store.catalog.products, x -> x.goodsId.equals(r.field("goodsId")));
            List<Object> params = new ArrayList<>();
            if (p != null) {
                for (Store.Param param : p.params) params.add(map("name", param.name, "value", param.value));
            }
            r.ok(params);
        });
        // The description's HTML with its images at this server, and the parameters as expand parameters.
        s.api("productDesc.htm", r -> {
            Store.Product p = s.store.product(r.field("goodsInfoId"));
            if (p == null) {
                r.ok(map());
                return;
            }
            List<Object> expand = new ArrayList<>();
            for (Store.Param param : p.params) {
                expand.add(map("expandParamVo", map("expandparamName", param.name,
                        "valueList", List.of(map("expandparamValueName", param.value)))));
            }
            r.ok(map("productVo", map("goods", map("goodsPrice", p.price, "goodsVipPrice", p.vipPrice,
                    "goodsDetailDesc", s.html(p.desc))), "expandPrams", expand));
        });
        // The styles the product fits: car brand > series > type > style.
        s.api("productAutoCartType.htm", r -> {
            Store.Product p = s.store.product(r.field("goodsInfoId"));
            List<Object> brands = new ArrayList<>();
            for (Store.Brand brand : s.store.cars.brands) {
                List<Object> seriesList = new ArrayList<>();
                for (Store.Series series : s.store.cars.series) {
                    if (!series.autoBrandID.equals(brand.autoBrandID)) continue;
                    List<Object> types = new ArrayList<>();
                    for (Store.CarType type : s.store.cars.types) {
                        if (!type.autoSystemID.equals(series.autoSystemID)) continue;
                        List<Object> styles = new ArrayList<>();
                        for (Store.Style style : s.store.cars.styles) {
                            Store.Year year = s.store.year(style);
                            if (p != null && p.cars.contains(style.liyangId) && year.autoTypeID.equals(type.autoTypeID)) {
                                styles.add(map("autoStyleSystem", series.name, "auto_style_sales_name", style.salesName));
                            }
                        }
                        if (!styles.isEmpty()) types.add(map("key", type.name, "valList", styles));
                    }
                    if (!types.isEmpty()) seriesList.add(map("key", series.name, "valList2", types));
                }
                if (!seriesList.isEmpty()) brands.add(map("key", brand.name, "imageLog", s.img(brand.logo), "valList2", seriesList));
            }
            r.ok(brands);
        });
        // Good is 4 or 5 stars, medium 3, bad 1 or 2.
        s.api("queryProducCommentCount.htm", r -> {
            Store.Product p = s.store.product(r.field("goodsInfoId"));
            List<Store.Comment> comments = p == null ? new ArrayList<>() : p.comments;
            r.ok(map("allCount", comments.size(), "haoCount", count(comments, 0), "zhongCount", count(comments, 1),
                    "chaCount", count(comments, 2)));
        });
        // type 3 all, 0 good, 1 medium, 2 bad; newest first, pageSize of page pageNo.
        s.api("queryProducCommentDetail.htm", r -> {
            Store.Product p = s.store.product(r.field("goodsInfoId"));
            int type = Integer.parseInt(r.field("type"));
            List<Store.Comment> comments = new ArrayList<>();
            if (p != null) {
                for (Store.Comment c : p.comments) {
                    if (type == 3 || grade(c) == type) comments.add(c);
                }
            }
            comments.sort(Comparator.comparing((Store.Comment c) -> c.time).reversed());
            List<Object> list = new ArrayList<>();
            int pageNo = Integer.parseInt(r.field("pageNo"));
            for (Store.Comment c : ShopServer.page(comments, pageNo, Integer.parseInt(r.field("pageSize")))) {
                List<Object> pics = new ArrayList<>();
                for (String pic : c.pics) pics.add(map("imageName", s.img(pic)));
                long time = LocalDateTime.parse(c.time, TIME).atZone(ZONE).toInstant().toEpochMilli();
                list.add(map("commentContent", c.content, "customerNickname", c.nickname, "publishTime", String.valueOf(time),
                        "commentScore", c.score, "imageList", pics));
            }
            r.ok(map("list", list));
        });
        // The promotion's prices and names; without one the list prices and no markets.
        s.api("productMarket.htm", r -> {
            Store.Product p = s.store.product(r.field("goodsInfoId"));
            if (p == null) {
                r.fail("商品不存在");
                return;
            }
            List<Object> markets = new ArrayList<>();
            if (p.promotion != null) {
                for (String name : p.promotion.names) markets.add(map("marketingName", name));
            }
            r.ok(map("goodsPrice", CartRoutes.unitPrice(p, false), "goodsVipPrice", CartRoutes.unitPrice(p, true),
                    "markets", markets));
        });
        // num more of the product in the user's cart, on its row when it has one; the app reads only the
        // HTTP status, so a request for no user, no product or no quantity gets 400.
        s.api("addShopCart.htm", r -> {
            Store.User user = s.store.user(r.field("customerId"));
            Store.Product p = s.store.product(r.field("goodsInfoId"));
            int num = r.field("num") == null ? 0 : Integer.parseInt(r.field("num"));
            if (user == null || p == null || num < 1) {
                r.status(400, "操作失败");
                return;
            }
            Store.CartLine line = Store.first(s.store.cart.lines,
                    l -> user.customerId.equals(l.customerId) && l.quote == null && p.goodsInfoId.equals(l.goodsInfoId));
            if (line == null) {
                line = newLine(s, user, p);
            }
            line.goodsNum += num;
            r.ok(map("shoppingCartId", line.shoppingCartId));
        });
        // A cart row of its own for the quantity, and the order preparation for that row.
        s.api("buynow.htm", r -> {
            Store.User user = s.store.user(r.field("customerId"));
            Store.Product p = s.store.product(r.field("goodsInfoId"));
            int num = r.field("num") == null ? 0 : Integer.parseInt(r.field("num"));
            if (user == null || p == null || num < 1) {
                r.fail("操作失败");
                return;
            }
            Store.CartLine line = newLine(s, user, p);
            line.goodsNum = num;
            Map<String, Object> result = OrderRoutes.prepare(s, user, List.of(line), null);
            result.put("shoppingCartIds", List.of(line.shoppingCartId));
            r.ok(result);
        });
        // The units in the user's cart, as text.
        s.api("shopcatNum.htm", r -> {
            int units = 0;
            for (Store.CartLine line : s.store.cart.lines) {
                if (line.customerId != null && line.customerId.equals(r.field("customerId"))) units += line.goodsNum;
            }
            r.ok(String.valueOf(units));
        });
        s.api("getUserFollowIdsForApp.htm", r -> r.ok(favourites(s, r.field("customerId"))));
        // Toggles the product in the user's favourites: result 1 now a favourite, 0 no longer.
        s.api("saveAtteForApp.htm", r -> {
            Store.User user = s.store.user(r.field("customerId"));
            Store.Product p = s.store.product(r.field("productId"));
            if (user == null || p == null) {
                r.fail("操作失败");
                return;
            }
            List<String> ids = favourites(s, user.customerId);
            boolean added = !ids.remove(p.goodsInfoId);
            if (added) ids.add(p.goodsInfoId);
            r.ok(added ? 1 : 0);
        });
        // The user's favourites, the latest first, at the user's prices.
        s.api("getMyfollw.htm", r -> {
            Store.User user = s.store.user(r.field("customerId"));
            List<Object> list = new ArrayList<>();
            if (user != null) {
                for (String id : favourites(s, user.customerId)) {
                    Store.Product p = s.store.product(id);
                    list.add(0, map("goodsId", p.goodsInfoId, "good", map("goodsName", p.name, "goodsImg", s.img(p.images.get(0)),
                            "goodsPrice", OrderRoutes.money(p.price), "goodsVipPrice", OrderRoutes.money(p.vipPrice),
                            "specVo", List.of(map("specValueRemark", p.spec)))));
                }
            }
            r.ok(map("list", list));
        });
    }

    /** The user's favourites, kept in Store (an empty list kept for a user who has none yet). */
    static List<String> favourites(ShopServer s, String customerId) {
        return s.store.favourites.computeIfAbsent(customerId, k -> new ArrayList<>());
    }

    private static Store.CartLine newLine(ShopServer s, Store.User user, Store.Product p) {
        Store.CartLine line = new Store.CartLine();
        line.shoppingCartId = s.store.nextId();
        line.customerId = user.customerId;
        line.goodsInfoId = p.goodsInfoId;
        s.store.cart.lines.add(line);
        return line;
    }

    /** True when catId is empty, or is the category or one above it. */
    private static boolean inCategory(ShopServer s, int category, String catId) {
        if (catId == null || catId.isEmpty()) return true;
        for (Store.Category c = s.store.category(category); c != null; c = s.store.category(c.catParentId)) {
            if (String.valueOf(c.catId).equals(catId)) return true;
        }
        return false;
    }

    private static boolean matches(ShopServer s, Store.Product p, String keyWords) {
        if (keyWords == null || keyWords.trim().isEmpty()) return true;
        String key = keyWords.trim().toLowerCase();
        Store.GoodsBrand brand = s.store.goodsBrand(p.brandId);
        return (p.name + " " + p.subtitle + " " + p.partsCode + " " + (brand == null ? "" : brand.name) + " "
                + s.store.category(p.catId).catName).toLowerCase().contains(key);
    }

    private static boolean fits(Store.Product p, String style) {
        return style == null || style.isEmpty() || p.cars.contains(style);
    }

    /**
     * 5D overall (catalogue order), 2D sales (units in placed orders, plus one per review, which buyers
     * leave), 1D price up, 11D price down, 4D newest (latest goodsInfoId first); ties keep catalogue order.
     */
    private static Comparator<Store.Product> order(ShopServer s, String sort) {
        switch (sort == null ? "" : sort) {
            case "2D":
                return Comparator.comparingInt((Store.Product p) -> sales(s, p)).reversed();
            case "1D":
                return Comparator.comparingDouble(p -> p.price);
            case "11D":
                return Comparator.comparingDouble((Store.Product p) -> p.price).reversed();
            case "4D":
                return Comparator.comparingInt((Store.Product p) -> Integer.parseInt(p.goodsInfoId)).reversed();
            default:
                return (a, b) -> 0;
        }
    }

    private static int sales(ShopServer s, Store.Product p) {
        int units = p.comments.size();
        for (Store.Order order : s.store.cart.orders) {
            for (Store.OrderLine line : order.lines) {
                if (p.goodsInfoId.equals(line.goodsInfoId)) units += line.num;
            }
        }
        return units;
    }

    /** 0 good, 1 medium, 2 bad. */
    private static int grade(Store.Comment c) {
        return c.score >= 4 ? 0 : c.score == 3 ? 1 : 2;
    }

    private static int count(List<Store.Comment> comments, int grade) {
        int n = 0;
        for (Store.Comment c : comments) {
            if (grade(c) == grade) n++;
        }
        return n;
    }
}
