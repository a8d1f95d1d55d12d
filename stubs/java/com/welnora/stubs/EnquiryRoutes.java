/*
 * Part of the stand-in shop backend (see ShopServer): the enquiry calls, i.e. part-name and OEM-code
 * suggestions, market quotes, saving an enquiry (its quotes computed from the catalogue), the list, counts,
 * detail, adding quotes to the cart and cancelling. Enquiries live in Store.enquiries.
 */
package com.welnora.stubs;

import static com.welnora.stubs.ShopServer.map;
import static com.welnora.stubs.ShopServer.string;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class EnquiryRoutes {
    /** Status codes of an enquiry (and of its parts) with the texts shown for them. */
    static final int QUOTED = 400, TAKEN = 500, CLOSED = 600, NO_QUOTE = 700;

    static String statusText(int status) {
        switch (status) {
            case QUOTED: return "已报价";
            case TAKEN: return "处理中";
            case CLOSED: return "已取消";
            case NO_QUOTE: return "无法报价";
            default: return "待报价";
        }
    }

    static void register(ShopServer s) {
        // Part names: third-level categories and products whose name holds the text, at most 40.
        s.api("queryPartsByName.htm", r -> {
            String text = r.field("partsName");
            Set<String> names = new LinkedHashSet<>();
            for (Store.Category c : s.store.catalog.categories) {
                if (c.img != null && contains(c.catName, text)) names.add(c.catName);
            }
            for (Store.Product p : s.store.catalog.products) {
                if (contains(p.name, text)) names.add(p.name);
            }
            List<Object> reply = new ArrayList<>();
            for (String name : names) {
                if (reply.size() < 40) reply.add(map("partsName", name));
            }
            r.ok(reply);
        });
        // Products whose code or name holds every text sent (the brand screen's two fields), at most 40.
        s.api("query4spartsByField.htm", r -> {
            List<Object> reply = new ArrayList<>();
            for (Store.Product p : s.store.catalog.products) {
                if (reply.size() < 40 && fieldMatches(p, r.field("brandName")) && fieldMatches(p, r.field("oemCode"))) {
                    Store.GoodsBrand brand = s.store.goodsBrand(p.brandId);
                    reply.add(map("autoBrandId", String.valueOf(p.brandId), "autoBrandName", brand.name,
                            "oemCode", p.partsCode, "partsName", p.name, "partsQuality", String.valueOf(quality(s, p)),
                            "price", String.valueOf(p.price)));
                }
            }
            r.ok(reply);
        });
        // Market quotes for a part name or code in the asked qualities: one reference price (isQuo 0) per
        // catalogue product, and the dearest of them once more as the market price (isQuo 2).
        s.api("getSupplyGoodsByOfferPolicys.htm", r -> {
            List<Object> reply = new ArrayList<>();
            Store.Product dearest = null;
            for (Store.Product p : matches(s, r.field("inqDetailCode"), r.field("inqDetailCode"), null, r.field("brandName"), r.field("qualityCode"))) {
                reply.add(map("marketReferQuality", String.valueOf(quality(s, p)), "inqDetailMarketPrice", p.price,
                        "isQuo", 0, "supplyGoodsId", p.goodsInfoId));
                if (dearest == null || p.price > dearest.price) dearest = p;
            }
            if (dearest != null) {
                reply.add(map("marketReferQuality", String.valueOf(quality(s, dearest)), "inqDetailMarketPrice", dearest.price,
                        "isQuo", 2, "supplyGoodsId", dearest.goodsInfoId));
            }
            r.ok(reply);
        });
        // Stores the enquiry; each part is offered the catalogue's products that fit the car (or brand), match
        // its name or code and have an asked quality, at the catalogue price.
        s.api("saveInquiryForApp.htm", r -> {
            JsonObject body = r.json();
            JsonObject q = body.getAsJsonObject("qpInquiry");
            Store.Enquiry e = new Store.Enquiry();
            e.inqId = String.valueOf(s.store.nextId());
            e.time = System.currentTimeMillis();
            e.inqCode = "XJ" + new SimpleDateFormat("yyyyMMdd").format(new Date(e.time)) + e.inqId;
            e.customerId = string(body, "customerId");
            e.inqType = string(q, "inqType");
            e.autoId = string(q, "autoId");
            e.autoVinCode = string(q, "autoVinCode");
            e.autoBrandName = string(q, "autoBrandName");
            e.customerName = string(q, "customerName");
            e.customerMobile = string(q, "customerMobile");
            e.customerAddress = string(q, "customerAddress");
            e.invoiceRequire = q.has("invoiceRequire") ? q.get("invoiceRequire").getAsInt() : 0;
            e.inqStatus = QUOTED;
            for (JsonElement element : body.getAsJsonArray("qpInquiryDetailList")) {
                JsonObject d = element.getAsJsonObject();
                Store.EnquiryPart part = new Store.EnquiryPart();
                part.inqDetailId = String.valueOf(s.store.nextId());
                part.partsName = string(d, "partsName");
                part.partsCode = string(d, "partsCode");
                part.partsId = string(d, "partsId");
                part.partsNum = string(d, "partsNum");
                part.inqRemark = string(d, "inqRemark");
                part.partsPic = string(d, "partsPic");
                part.partsInqQuality = string(d, "partsInqQuality");
                for (Store.Product p : matches(s, part.partsName, part.partsCode, e.autoId, e.autoBrandName, part.partsInqQuality)) {
                    Store.EnquiryOffer offer = new Store.EnquiryOffer();
                    offer.offerId = String.valueOf(s.store.nextId());
                    offer.goodsInfoId = p.goodsInfoId;
                    offer.partsOfferQuality = offerQuality(s, p);
                    offer.offerPrice = p.price;
                    offer.remark = p.name;
                    part.offers.add(offer);
                }
                if (d.has("inquiryDetailQuotes")) {
                    for (JsonElement qe : d.getAsJsonArray("inquiryDetailQuotes")) {
                        JsonObject o = qe.getAsJsonObject();
                        Store.MarketQuote quote = new Store.MarketQuote();
                        quote.inqDetailQuoId = String.valueOf(s.store.nextId());
                        quote.inqDetailMarketPrice = o.get("inqDetailMarketPrice").getAsDouble();
                        quote.isQuo = o.get("isQuo").getAsInt();
                        quote.marketReferQuality = o.get("marketReferQuality").getAsInt();
                        quote.referGoodsInfoId = string(o, "referGoodsInfoId");
                        part.quotes.add(quote);
                    }
                }
                part.inqDetailStatus = part.offers.isEmpty() ? NO_QUOTE : QUOTED;
                e.parts.add(part);
            }
            s.store.enquiries.add(e);
            r.ok(map("inqId", e.inqId));
        });
        // The user's enquiries, newest first, of one status ("" all), page start (from 1) of limit.
        s.api("queryInquiryOrderListForApp.htm", r -> {
            String status = r.field("inqStatus");
            List<Object> all = new ArrayList<>();
            for (int i = s.store.enquiries.size() - 1; i >= 0; i--) {
                Store.Enquiry e = s.store.enquiries.get(i);
                if (e.customerId != null && e.customerId.equals(r.field("customerId"))
                        && (status == null || status.isEmpty() || status.equals(String.valueOf(e.inqStatus)))) {
                    all.add(json(s, e, false));
                }
            }
            r.ok(ShopServer.page(all, Integer.parseInt(r.field("start")), Integer.parseInt(r.field("limit"))));
        });
        s.api("getInqueryCount.htm", r -> r.ok(count(s, r.field("customerId"), Integer.parseInt(r.field("inqStatus")))));
        s.api("ountMyInquiry.htm", r -> r.ok(map("continInquiry", count(s, r.field("customerId"), QUOTED),
                "conpleteInquiry", count(s, r.field("customerId"), CLOSED))));
        s.api("queryInquiryOrderApp.htm", r -> {
            Store.Enquiry e = find(s, r.field("inqId"));
            if (e == null) {
                r.fail("询价单不存在");
            } else {
                r.ok(json(s, e, true));
            }
        });
        // The name and mobile of the user's last enquiry, else the user's own.
        s.api("getLastUserInfo.htm", r -> {
            String id = r.field("customerId");
            Store.User user = s.store.user(id);
            if (user == null) {
                r.fail("用户不存在");
                return;
            }
            String name = user.nickname;
            String mobile = user.mobile;
            for (Store.Enquiry e : s.store.enquiries) {
                if (id.equals(e.customerId)) {
                    name = e.customerName;
                    mobile = e.customerMobile;
                }
            }
            r.ok(map("customerName", name, "customerMobile", mobile));
        });
        // The ticked offers (offerIds, productIds, prices, goodsNums) and market prices (supplyGoodsIds,
        // supplyGoodsNums) go into the user's cart as quoted parts, each list joined as "a;b;"; the enquiry is
        // then being processed (no longer cancellable).
        s.api("addInquiryShopCart.htm", r -> {
            Store.Enquiry e = find(s, r.field("inqId"));
            String customerId = r.field("customerId");
            if (e == null || customerId == null || !customerId.equals(e.customerId)) {
                r.fail("操作失败");
                return;
            }
            String[] products = list(r.field("productIds")), nums = list(r.field("goodsNums"));
            String[] prices = list(r.field("prices")), qualities = list(r.field("partsOfferQualitys"));
            String[] details = list(r.field("inqDetailIds"));
            for (int i = 0; i < products.length; i++) {
                toCart(s, e, details[i], products[i], Integer.parseInt(nums[i]), Integer.parseInt(qualities[i]),
                        Double.parseDouble(prices[i]));
            }
            String[] supplies = list(r.field("supplyGoodsIds")), supplyNums = list(r.field("supplyGoodsNums"));
            String[] supplyDetails = list(r.field("supplyInquiryDetailIds"));
            for (int i = 0; i < supplies.length; i++) {
                Store.Product p = s.store.product(supplies[i]);
                toCart(s, e, supplyDetails[i], supplies[i], Integer.parseInt(supplyNums[i]), offerQuality(s, p), p.price);
            }
            e.inqStatus = TAKEN;
            r.json(map("success", true, "message", "添加成功！", "result", map("inquiryDetail", json(s, e, true))));
        });
        s.api("cancleInquiry.htm", r -> {
            Store.Enquiry e = find(s, r.field("inqId"));
            if (e == null || !r.field("customerId").equals(e.customerId) || e.inqStatus > QUOTED) {
                r.fail("该询价单不能取消");
            } else {
                e.inqStatus = CLOSED;
                for (Store.EnquiryPart part : e.parts) part.inqDetailStatus = CLOSED;
                r.ok("");
            }
        });
    }

    /** A cart row (in the cart's shape) for a quoted part: the product at the quoted price, valid 7 days. */
    private static void toCart(ShopServer s, Store.Enquiry e, String inqDetailId, String goodsInfoId, int num, int quality, double price) {
        Store.Product p = s.store.product(goodsInfoId);
        Store.EnquiryPart part = Store.first(e.parts, x -> x.inqDetailId.equals(inqDetailId));
        Store.Brand brand = Store.first(s.store.cars.brands, b -> b.name.equals(e.autoBrandName));
        Store.CartLine line = new Store.CartLine();
        line.shoppingCartId = s.store.nextId();
        line.customerId = e.customerId;
        line.goodsInfoId = goodsInfoId;
        line.goodsNum = num;
        line.quote = new Store.Quote();
        line.quote.inqType = e.inqType;
        line.quote.autoBrandName = e.autoBrandName;
        line.quote.autoInfo = autoInfo(s, e.autoId);
        line.quote.brandLogo = brand == null ? null : brand.logo;
        line.quote.partsName = part == null ? p.name : part.partsName;
        line.quote.partsCode = p.partsCode;
        line.quote.img = p.images.isEmpty() ? null : p.images.get(0);
        line.quote.partsOfferQuality = quality;
        line.quote.price = price;
        line.quote.vipPrice = Math.min(price, p.vipPrice);
        line.quote.stock = p.stock;
        line.quote.validUntil = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
        s.store.cart.lines.add(line);
    }

    /** The items of a list the app joins as "a;b;". */
    private static String[] list(String joined) {
        return joined == null || joined.isEmpty() ? new String[0] : joined.split(";");
    }

    private static int count(ShopServer s, String customerId, int status) {
        int n = 0;
        for (Store.Enquiry e : s.store.enquiries) {
            if (e.inqStatus == status && e.customerId != null && e.customerId.equals(customerId)) n++;
        }
        return n;
    }

    static Store.Enquiry find(ShopServer s, String inqId) {
        return Store.first(s.store.enquiries, e -> e.inqId.equals(inqId));
    }

    /** The reply shape of one enquiry; the list leaves out pictures and market quotes. */
    static Map<String, Object> json(ShopServer s, Store.Enquiry e, boolean detail) {
        List<Object> parts = new ArrayList<>();
        for (Store.EnquiryPart p : e.parts) {
            List<Object> offers = new ArrayList<>();
            for (Store.EnquiryOffer o : p.offers) {
                offers.add(map("offerId", o.offerId, "goodsInfoId", o.goodsInfoId, "partsOfferQuality", o.partsOfferQuality,
                        "partsOfferQualityDesc", o.partsOfferQuality == 300 ? "原厂件" : "副厂件",
                        "offerPrice", String.valueOf(o.offerPrice), "purchasePrice", String.valueOf(o.offerPrice),
                        "offerPriceRemark", o.remark));
            }
            Map<String, Object> part = map("inqDetailId", p.inqDetailId, "partsName", p.partsName, "partsCode", p.partsCode,
                    "partsId", p.partsId, "partsNum", p.partsNum, "inqRemark", p.inqRemark,
                    "partsInqQuality", p.partsInqQuality, "inqDetailStatus", p.inqDetailStatus,
                    "inqDetailStatusDesc", statusText(p.inqDetailStatus), "offerInfo", offers);
            if (detail) {
                List<Object> quotes = new ArrayList<>();
                for (Store.MarketQuote q : p.quotes) {
                    quotes.add(map("inqDetailId", p.inqDetailId, "inqDetailQuoId", q.inqDetailQuoId,
                            "inqDetailMarketPrice", q.inqDetailMarketPrice, "isQuo", q.isQuo,
                            "marketReferQuality", q.marketReferQuality, "referGoodsInfoId", q.referGoodsInfoId));
                }
                part.put("partsPic", p.partsPic);
                part.put("inquiryDetailQuotes", quotes);
            }
            parts.add(part);
        }
        return map("inqId", e.inqId, "inqCode", e.inqCode, "inqStatus", e.inqStatus, "inqStatusDesc", statusText(e.inqStatus),
                "inqType", e.inqType, "autoId", e.autoId, "autoInfo", autoInfo(s, e.autoId), "autoVinCode", e.autoVinCode,
                "autoBrandName", e.autoBrandName, "allocateBeginTime", String.valueOf(e.time), "customerId", e.customerId,
                "customerName", e.customerName, "customerMobile", e.customerMobile, "customerAddress", e.customerAddress,
                "invoiceRequire", e.invoiceRequire, "partsDetailNum", e.parts.size(), "inquiryDetail", parts);
    }

    /**
     * The products whose name holds name or whose code is code, fitting the style autoId (or any style of
     * the car brand, when given) and of a quality whose digit the quality code holds (all when null).
     */
    static List<Store.Product> matches(ShopServer s, String name, String code, String autoId, String carBrand, String qualityCode) {
        List<Store.Product> list = new ArrayList<>();
        for (Store.Product p : s.store.catalog.products) {
            boolean part = contains(p.name, name) || (code != null && !code.isEmpty() && code.equalsIgnoreCase(p.partsCode));
            boolean car = autoId == null || autoId.isEmpty() ? carBrand == null || carBrand.isEmpty() || fitsBrand(s, p, carBrand)
                    : p.cars.contains(autoId);
            int quality = quality(s, p);
            if (part && car && (qualityCode == null || qualityCode.indexOf((char) ('0' + quality / 100)) >= 0)) list.add(p);
        }
        return list;
    }

    /** 300 original: made by a car brand's own goods brand; 400 brand: any other goods brand. */
    static int quality(ShopServer s, Store.Product p) {
        return Store.first(s.store.cars.brands, b -> b.brandId == p.brandId) != null ? 300 : 400;
    }

    /** The app's quality code of an offer of the product: 300 OEM, 100 secondary. */
    private static int offerQuality(ShopServer s, Store.Product p) {
        return quality(s, p) == 300 ? 300 : 100;
    }

    private static boolean fitsBrand(ShopServer s, Store.Product p, String carBrand) {
        Store.Brand brand = Store.first(s.store.cars.brands, b -> b.name.equals(carBrand));
        if (brand == null) return false;
        for (String liyangId : p.cars) {
            if (brand == s.store.brand(s.store.style(liyangId))) return true;
        }
        return false;
    }

    /** "brand sales name" of a style, or "" when the id is none of them. */
    private static String autoInfo(ShopServer s, String liyangId) {
        Store.Style style = s.store.style(liyangId);
        return style == null ? "" : s.store.brand(style).name + " " + style.salesName;
    }

    private static boolean fieldMatches(Store.Product p, String text) {
        return text == null || text.isEmpty() || contains(p.name, text) || contains(p.partsCode.toUpperCase(), text.toUpperCase());
    }

    private static boolean contains(String s, String part) {
        return part != null && !part.isEmpty() && s.contains(part);
    }
}
