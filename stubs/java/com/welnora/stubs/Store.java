/*
 * Part of the stand-in shop backend (see ShopServer): the shared in-memory state that every routes class
 * reads and changes. reset() seeds it from the data files in stubs/data/ (on the class path under stubs/);
 * the classes below are those files' shapes, their field names the JSON keys. Images are stored as names
 * (ShopServer.img(name) makes the URL), HTML with "{site}" for the server's own address (ShopServer.html).
 */
package com.welnora.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.google.gson.reflect.TypeToken;

public class Store {
    public App app;
    public Cars cars;
    public Catalog catalog;
    public List<User> users;
    /** SMS codes "sent", by mobile + "/" + type; uploaded images by file name. */
    public Map<String, String> smsCodes;
    public Map<String, byte[]> uploads;
    private int lastId;

    Store() {
        reset();
    }

    /** Reads the data files again, dropping every change; an area's own state is cleared here too. */
    public void reset() {
        app = ShopServer.gson.fromJson(text("app.json"), App.class);
        cars = ShopServer.gson.fromJson(text("cars.json"), Cars.class);
        catalog = ShopServer.gson.fromJson(text("catalog.json"), Catalog.class);
        users = ShopServer.gson.fromJson(text("users.json"), new TypeToken<List<User>>() { }.getType());
        smsCodes = new HashMap<>();
        uploads = new HashMap<>();
        lastId = 10000;
    }

    /** A new id for a record made at run time (cart row, address, order ...). */
    public int nextId() {
        return ++lastId;
    }

    /** The first element that matches, or null. */
    public static <T> T first(List<T> list, Predicate<? super T> test) {
        for (T t : list) {
            if (test.test(t)) return t;
        }
        return null;
    }

    /** The bytes of stubs/data/<name>, or null when there is no such file. */
    public static byte[] read(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/stubs/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String text(String name) {
        return new String(read(name), StandardCharsets.UTF_8);
    }

    // app.json: the latest version (its APK is apk/<fileName>) and the home page.
    public static class App {
        public Version version;
        public Home home;
    }

    public static class Version {
        public int versionCode;
        public String versionName;
        public String fileName;
        public int force;
        /** Lines separated by a literal backslash-n, as the app expects. */
        public String content;
    }

    public static class Home {
        public List<Banner> banners = new ArrayList<>();
        public Banner ad;
        public Grid hot;
        public Grid maintain;
    }

    public static class Banner {
        public String img;
        public String goodsInfoId;
    }

    /** A home grid: its title is category catId, its cells the categories cats (with their img). */
    public static class Grid {
        public int catId;
        public List<Integer> cats = new ArrayList<>();
    }

    // cars.json: brand > series > type > year > style (one style per engine choice, autoParameterID).
    public static class Cars {
        public List<Brand> brands = new ArrayList<>();
        public List<Series> series = new ArrayList<>();
        public List<CarType> types = new ArrayList<>();
        public List<Year> years = new ArrayList<>();
        public List<Style> styles = new ArrayList<>();
    }

    public static class Brand {
        public String autoBrandID;
        /** The brand's goods brand in catalog.goodsBrands. */
        public int brandId;
        public String name;
        public String initial;
        public String logo;
    }

    public static class Series {
        public String autoSystemID;
        public String autoBrandID;
        /** The maker line the app groups series under. */
        public String make;
        public String name;
    }

    public static class CarType {
        public String autoTypeID;
        public String autoSystemID;
        public String name;
    }

    public static class Year {
        public String autoYearID;
        public String autoTypeID;
        public String year;
        public String productiveYear;
        public String stopProduction;
    }

    public static class Style {
        public String autoParameterID;
        public String autoYearID;
        public String liyangId;
        public String liyangYaSuoId;
        public String salesName;
        public String salesVersion;
        public String engine;
        public String sweptVolume;
        public String transmission;
        public String gearbox;
        public String drive;
        public String chassis;
        public String power;
        public String fuel;
        /** VINs that decode to this style. */
        public List<String> vins = new ArrayList<>();
    }

    // catalog.json: goods brands, categories in three levels (catParentId 0 at the top), products.
    public static class Catalog {
        public List<GoodsBrand> goodsBrands = new ArrayList<>();
        public List<Category> categories = new ArrayList<>();
        public List<Product> products = new ArrayList<>();
    }

    public static class GoodsBrand {
        public int brandId;
        public String name;
        public String logo;
    }

    public static class Category {
        public int catId;
        public String catName;
        public int catParentId;
        /** Set on the third level only. */
        public String img;
    }

    public static class Product {
        public String goodsInfoId;
        public String goodsId;
        public String name;
        public String subtitle;
        public int brandId;
        /** A third-level category. */
        public int catId;
        public String partsCode;
        public double price;
        public double vipPrice;
        public int stock;
        public String spec;
        public List<Param> params = new ArrayList<>();
        /** HTML; its image URLs start with "{site}". */
        public String desc;
        public List<String> images = new ArrayList<>();
        /** The styles (liyangId) it fits. */
        public List<String> cars = new ArrayList<>();
        /** Null when it has none. */
        public Promotion promotion;
        public List<Comment> comments = new ArrayList<>();
    }

    public static class Param {
        public String name;
        public String value;
    }

    public static class Promotion {
        public double price;
        public double vipPrice;
        public int rushLimitation;
        public List<String> names = new ArrayList<>();
    }

    public static class Comment {
        public String customerId;
        public String nickname;
        /** 1 to 5. */
        public int score;
        public String content;
        public String time;
        public List<String> pics = new ArrayList<>();
    }

    // users.json
    public static class User {
        public String customerId;
        public String username;
        public String password;
        public String nickname;
        public String mobile;
        public String img;
        public boolean enterprise;
        public String companyName;
        /** "" when none is set. */
        public String payPassword;
        public int points;
        public double balance;
        /** The usable part of balance. */
        public double balanceUse;
        public List<PointRecord> pointLog = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
    }

    public static class PointRecord {
        /** "1" earned, "0" spent. */
        public String type;
        public int point;
        public long time;
        public String detail;
    }

    public static class Coupon {
        public String codeNo;
        public String couponName;
        /** 1 straight down by downPrice, 2 reductionPrice off from fullPrice. */
        public int rulesType;
        public double downPrice;
        public double fullPrice;
        public double reductionPrice;
        /** 1 unused, 2 used, 3 expired. */
        public int status;
        public long start;
        public long end;
    }
}
