/*
 * Part of the stand-in shop backend (see ShopServer): the catalogue's calls, i.e. cars, categories and
 * products.
 */
package com.welnora.stubs;

import static com.welnora.stubs.ShopServer.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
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

        // Choosing a car by hand, one level a call. The brand's series, grouped by maker line: an object.
        s.api("getAutoStyleBrand.htm", r -> {
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (Store.Series x : s.store.cars.series) {
                if (!x.autoBrandID.equals(r.field("autoBrandID"))) continue;
                groups.computeIfAbsent(x.make, k -> new ArrayList<>()).add(map("autoStyleID", x.autoSystemID,
                        "autoSystemID", x.autoSystemID, "auto_style_system", x.name));
            }
            r.json(groups);
        });
        // The series' types: a bare array.
        s.api("getAutoType.htm", r -> {
            List<Object> reply = new ArrayList<>();
            for (Store.CarType t : s.store.cars.types) {
                if (t.autoSystemID.equals(r.field("autoSystemID"))) {
                    reply.add(map("autoSystemID", t.autoSystemID, "autoTypeID", t.autoTypeID, "auto_style_type", t.name));
                }
            }
            r.json(reply);
        });
        // The type's model years: an object of objects keyed by year id.
        s.api("getAutoProductiveYearBean.htm", r -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            for (Store.Year y : s.store.cars.years) {
                if (y.autoTypeID.equals(r.field("autoTypeID"))) {
                    reply.put(y.autoYearID, map("auto_style_stop_production", y.stopProduction, "autoTypeID", y.autoTypeID,
                            "auto_style_year", y.year, "auto_style_productive_year", y.productiveYear, "autoYearID", y.autoYearID));
                }
            }
            r.json(reply);
        });
        // The year's engine choices (one style each): a bare array.
        s.api("getAutoParameter1Bean.htm", r -> {
            List<Object> reply = new ArrayList<>();
            for (Store.Style x : s.store.cars.styles) {
                if (x.autoYearID.equals(r.field("autoYearID"))) {
                    reply.add(map("autoParameterID", x.autoParameterID, "auto_style_engine", x.engine,
                            "auto_style_swept_volume", x.sweptVolume, "auto_style_transmission_type", x.transmission,
                            "auto_style_sales_name", x.salesName, "autoYearID", x.autoYearID,
                            "auto_style_sales_version", x.salesVersion, "auto_style_drive", x.drive,
                            "auto_style_chassis", x.chassis, "auto_style_power", x.power,
                            "auto_style_id_LiYangYaSuo_ID", x.liyangYaSuoId));
                }
            }
            r.json(reply);
        });
        // The chosen engine's style with its LiYang id: an array of one (empty for an unknown id).
        s.api("getAutoStyle1Bean.htm", r -> {
            List<Object> reply = new ArrayList<>();
            Store.Style x = Store.first(s.store.cars.styles, y -> y.autoParameterID.equals(r.field("autoParameterID")));
            if (x != null) {
                Store.Year y = s.store.year(x);
                reply.add(map("autoParameterID", x.autoParameterID, "auto_style_year", y.year, "auto_style_engine", x.engine,
                        "auto_style_swept_volume", x.sweptVolume, "auto_style_transmission_type", x.transmission,
                        "auto_style_productive_year", y.productiveYear, "goods_brand_name", s.store.brand(x).name,
                        "auto_style_sales_version", x.salesVersion, "auto_style_drive", x.drive,
                        "auto_style_chassis", x.chassis, "auto_style_power", x.power,
                        "auto_style_id_LiYang_ID", x.liyangId, "auto_style_id_LiYangYaSuo_ID", x.liyangYaSuoId));
            }
            r.json(reply);
        });

        // A VIN decodes to the style that lists it; no envelope, an unknown VIN has no bean.
        s.api("VINtoAutoStyle.htm", r -> {
            String vin = String.valueOf(r.field("vIN")).toUpperCase();
            Store.Style x = Store.first(s.store.cars.styles, y -> y.vins.contains(vin));
            if (x == null) {
                r.json(map("msg", "未找到该VIN码对应的车型", "stat", "0"));
            } else {
                r.json(map("msg", "", "stat", "1", "qpAutoStyleBean", styleBean(s, x, 0)));
            }
        });

        // The user's recent cars: a chosen car is added (again) as the newest.
        s.api("AddRecord.htm", r -> {
            String customerId = r.field("customerId");
            String liyangId = r.field("autoStyleIdLiyangId");
            if (s.store.user(customerId) == null || s.store.style(liyangId) == null) {
                r.fail("车型或用户不存在");
                return;
            }
            s.store.carRecords.removeIf(c -> c.customerId.equals(customerId) && c.liyangId.equals(liyangId));
            Store.CarRecord record = new Store.CarRecord();
            record.customerId = customerId;
            record.liyangId = liyangId;
            record.time = System.currentTimeMillis();
            s.store.carRecords.add(record);
            r.ok("");
        });
        // Oldest first (the app turns it round).
        s.api("getAutoStyleRecord.htm", r -> {
            List<Object> reply = new ArrayList<>();
            for (Store.CarRecord c : s.store.carRecords) {
                if (c.customerId.equals(r.field("customerId"))) reply.add(styleBean(s, s.store.style(c.liyangId), c.time));
            }
            r.ok(reply);
        });
        s.api("deleteAutoStyleRecordById.htm", r -> {
            if (s.store.carRecords.removeIf(c -> c.customerId.equals(r.field("customerId"))
                    && c.liyangId.equals(r.field("autoStyleId")))) {
                r.ok("");
            } else {
                r.fail("记录不存在");
            }
        });
        // The brands of the user's recent cars, newest first, each once.
        s.api("getAutoBrandRecord.htm", r -> {
            if (s.store.user(r.field("customerId")) == null) {
                r.fail("用户不存在");
                return;
            }
            Map<String, Object> brands = new LinkedHashMap<>();
            for (int i = s.store.carRecords.size() - 1; i >= 0; i--) {
                Store.CarRecord c = s.store.carRecords.get(i);
                if (!c.customerId.equals(r.field("customerId"))) continue;
                Store.Brand b = s.store.brand(s.store.style(c.liyangId));
                brands.putIfAbsent(b.autoBrandID, map("brandName", b.name, "brandLogo", s.img(b.logo), "brandId", b.autoBrandID));
            }
            r.ok(new ArrayList<>(brands.values()));
        });

        // Categories: the first level with its second level, then the third level under one second.
        s.api("getFirAndSecGoodsCateList.htm", r -> {
            List<Object> reply = new ArrayList<>();
            for (Store.Category first : s.store.catalog.categories) {
                if (first.catParentId == 0) reply.add(map("catId", first.catId, "catName", first.catName,
                        "catParentId", 0, "cateVos", children(s, first.catId)));
            }
            r.ok(reply);
        });
        s.api("getThirdGoodsCateList.htm", r -> r.ok(children(s, Integer.parseInt(r.field("parentId")))));
    }

    private static List<Object> children(ShopServer s, int parentId) {
        List<Object> list = new ArrayList<>();
        for (Store.Category c : s.store.catalog.categories) {
            if (c.catParentId == parentId) list.add(map("catId", c.catId, "catName", c.catName, "catParentId", parentId));
        }
        return list;
    }

    /** A style the way VINtoAutoStyle.htm and getAutoStyleRecord.htm give it. */
    private static Map<String, Object> styleBean(ShopServer s, Store.Style x, long time) {
        Store.Year y = s.store.year(x);
        Store.CarType t = s.store.type(x);
        Store.Series series = s.store.series(x);
        Store.Brand b = s.store.brand(x);
        return map("autoBrandLogo", s.img(b.logo), "autoStyleBrandMake", series.make, "autoStyleChassis", x.chassis,
                "autoStyleCreatetime", time, "autoStyleDrive", x.drive, "autoStyleEngine", x.engine,
                "autoStyleFuel", x.fuel, "autoStyleGearbox", x.gearbox, "autoStyleIdLiyangId", x.liyangId,
                "autoStyleIdLiyangyasuoId", x.liyangYaSuoId, "autoStyleIsdel", 0, "autoStyleMake", b.name,
                "autoStylePower", x.power, "autoStyleProductiveYear", y.productiveYear, "autoStyleSalesName", x.salesName,
                "autoStyleStopProduction", y.stopProduction, "autoStyleSweptVolume", x.sweptVolume,
                "autoStyleSystem", series.name, "autoStyleTransmissionType", x.transmission, "autoStyleType", t.name,
                "autoStyleUpgrade", "", "autoStyleYear", y.year, "goodsBrandId", b.brandId, "goodsBrandName", b.name);
    }
}
