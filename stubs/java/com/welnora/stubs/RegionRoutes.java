/*
 * Part of the stand-in shop backend (see ShopServer): the province, city and district lists, and a user's
 * shipping addresses (list, add, change, make default).
 */
package com.welnora.stubs;

import static com.welnora.stubs.ShopServer.map;
import static com.welnora.stubs.ShopServer.string;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RegionRoutes {

    static void register(ShopServer s) {
        s.api("queryAllProvince.htm", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Province p : s.store.cart.provinces) {
                list.add(map("provinceId", p.provinceId, "provinceName", p.provinceName));
            }
            r.ok(list);
        });
        s.api("queryAllCityByProvinceId.htm", r -> {
            int provinceId = Integer.parseInt(r.field("provinceId"));
            Store.Province p = s.store.province(provinceId);
            List<Object> list = new ArrayList<>();
            if (p != null) {
                for (Store.City c : p.cities) list.add(map("provinceId", provinceId, "cityId", c.cityId, "cityName", c.cityName));
            }
            r.ok(list);
        });
        s.api("queryAllDistrictByCityId.htm", r -> {
            int cityId = Integer.parseInt(r.field("cityId"));
            Store.City c = s.store.city(cityId);
            List<Object> list = new ArrayList<>();
            if (c != null) {
                for (Store.District d : c.districts) {
                    list.add(map("cityId", cityId, "districtId", d.districtId, "districtName", d.districtName));
                }
            }
            r.ok(list);
        });
        s.api("getCustAddressList.htm", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Address a : s.store.cart.addresses) {
                if (a.customerId.equals(r.field("customerId"))) list.add(addressJson(s, a));
            }
            r.ok(list);
        });
        // The body: customerId, addressName, addressMoblie, addressDetail, isDefault "1"/"0", the region
        // names as province/city/district objects and their ids as infoProvince/infoCity/infoCounty.
        s.api("saveCustAddress.htm", r -> {
            Store.Address a = new Store.Address();
            a.customerId = string(r.json(), "customerId");
            if (s.store.user(a.customerId) == null || !fill(s, a, r.json())) {
                r.fail("地址保存失败");
                return;
            }
            a.addressId = String.valueOf(s.store.nextId());
            s.store.cart.addresses.add(a);
            setDefault(s, a, a.isDefault);
            r.ok(map("addressId", a.addressId));
        });
        // As saveCustAddress.htm plus addressId; an empty name, mobile or detail keeps the stored one.
        s.api("updateCustAddress.htm", r -> {
            JsonObject body = r.json();
            Store.Address a = Store.first(s.store.cart.addresses, x -> x.addressId.equals(string(body, "addressId"))
                    && x.customerId.equals(string(body, "customerId")));
            Store.Address changed = new Store.Address();
            if (a == null) {
                r.fail("地址保存失败");
                return;
            }
            changed.name = a.name;
            changed.mobile = a.mobile;
            changed.detail = a.detail;
            if (!fill(s, changed, body)) {
                r.fail("地址保存失败");
                return;
            }
            a.name = changed.name;
            a.mobile = changed.mobile;
            a.detail = changed.detail;
            a.provinceId = changed.provinceId;
            a.cityId = changed.cityId;
            a.districtId = changed.districtId;
            setDefault(s, a, changed.isDefault);
            r.ok(null);
        });
        s.api("setDefaultAddress.htm", r -> {
            Store.Address a = Store.first(s.store.cart.addresses, x -> x.addressId.equals(r.field("addressId"))
                    && x.customerId.equals(r.field("customerId")));
            if (a == null) {
                r.fail("操作失败");
                return;
            }
            setDefault(s, a, true);
            r.ok(null);
        });
    }

    /** An address as the app reads it (ShoppingAddressModule, OrderModule). */
    static Map<String, Object> addressJson(ShopServer s, Store.Address a) {
        return map("addressId", a.addressId, "customerId", a.customerId, "addressName", a.name,
                "addressMoblie", a.mobile, "addressDetail", a.detail,
                "province", map("provinceId", a.provinceId, "provinceName", s.store.province(a.provinceId).provinceName),
                "city", map("cityId", a.cityId, "cityName", s.store.city(a.cityId).cityName),
                "district", map("districtId", a.districtId, "districtName", s.store.district(a.districtId).districtName),
                "isDefault", a.isDefault ? "1" : "0");
    }

    /**
     * Copies the body's fields into a; false when the region ids don't name a district of a city of a
     * province, or the name, mobile or detail ends up empty.
     */
    private static boolean fill(ShopServer s, Store.Address a, JsonObject body) {
        if (nonEmpty(string(body, "addressName"))) a.name = string(body, "addressName");
        if (nonEmpty(string(body, "addressMoblie"))) a.mobile = string(body, "addressMoblie");
        if (nonEmpty(string(body, "addressDetail"))) a.detail = string(body, "addressDetail");
        a.isDefault = "1".equals(string(body, "isDefault"));
        int provinceId = number(string(body, "infoProvince"));
        int cityId = number(string(body, "infoCity"));
        int districtId = number(string(body, "infoCounty"));
        Store.Province p = s.store.province(provinceId);
        Store.City c = p == null ? null : Store.first(p.cities, x -> x.cityId == cityId);
        Store.District d = c == null ? null : Store.first(c.districts, x -> x.districtId == districtId);
        if (d == null || !nonEmpty(a.name) || !nonEmpty(a.mobile) || !nonEmpty(a.detail)) return false;
        a.provinceId = provinceId;
        a.cityId = cityId;
        a.districtId = districtId;
        return true;
    }

    /** Makes a the user's only default address, or just not a default. */
    private static void setDefault(ShopServer s, Store.Address a, boolean isDefault) {
        if (isDefault) {
            for (Store.Address x : s.store.cart.addresses) if (x.customerId.equals(a.customerId)) x.isDefault = false;
        }
        a.isDefault = isDefault;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    private static boolean nonEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
