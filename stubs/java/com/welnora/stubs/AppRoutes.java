/*
 * Part of the stand-in shop backend (see ShopServer): the app shell's calls, i.e. the version check, the
 * APK download and the home page.
 */
package com.welnora.stubs;

import static com.welnora.stubs.ShopServer.map;

import java.util.ArrayList;
import java.util.List;

final class AppRoutes {

    static void register(ShopServer s) {
        // An update is offered to an app older than the version in app.json.
        s.api("checkVersion.htm", r -> {
            Store.Version v = s.store.app.version;
            if (Integer.parseInt(r.field("version")) < v.versionCode) {
                r.ok(map("fileName", v.fileName, "force", v.force, "content", v.content));
            } else {
                r.fail("已是最新版本");
            }
        });
        s.api("downloadApp.htm", r -> {
            String fileName = s.store.app.version.fileName;
            r.bytes("application/vnd.android.package-archive",
                    fileName.equals(r.field("storeName")) ? Store.read("apk/" + fileName) : null);
        });
        // Each entry is "first&&second": banners and the ad open a product, grid cells and titles a category.
        s.api("newIndex.htm", r -> {
            Store.Home home = s.store.app.home;
            List<String> banners = new ArrayList<>();
            for (Store.Banner banner : home.banners) banners.add(s.img(banner.img) + "&&" + banner.goodsInfoId);
            r.ok(map("indexCF", banners,
                    "gGMap", cells(s, home.hot),
                    "cGMap", cells(s, home.maintain),
                    "cGM", s.img(home.ad.img) + "&&" + home.ad.goodsInfoId,
                    "cRXGoods", s.store.category(home.hot.catId).catName + "&&" + home.hot.catId,
                    "cBYGoods", s.store.category(home.maintain.catId).catName + "&&" + home.maintain.catId));
        });
    }

    private static List<String> cells(ShopServer s, Store.Grid grid) {
        List<String> cells = new ArrayList<>();
        for (int catId : grid.cats) cells.add(s.img(s.store.category(catId).img) + "&&" + catId);
        return cells;
    }
}
