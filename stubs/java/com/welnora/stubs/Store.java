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
    // the cars each user chose (AddRecord.htm), oldest first; none at the start.
    public List<CarRecord> carRecords;
    /** SMS codes "sent", by mobile + "/" + type; uploaded images by file name. */
    public Map<String, String> smsCodes;
    public Map<String, byte[]> uploads;
    // cart rows, guest carts, addresses, regions, orders, points and freight rules
    // (cart.json).
    public Cart cart;
    // the enquiries saved, oldest first
    public List<Enquiry> enquiries;
    // the security questions a pay password is set with (reminds.json).
    public List<Remind> reminds;
    // register: the companies registered or certified, one per customer (seeded from companies.json).
    public List<Company> companies;
    // each user's favourite products (saveAtteForApp.htm) by customerId, their goodsInfoIds in
    // the order they were added; none at the start.
    public Map<String, List<String>> favourites;
    // the reviews given with saveShare.htm, by orderGoodsId; each is also among its product's comments.
    public Map<String, Comment> reviews;
    private int lastId;

    Store() {
        reset();
    }

    /** Reads the data files again, dropping every change; the state kept beside the data files is cleared here too. */
    public void reset() {
        app = ShopServer.gson.fromJson(text("app.json"), App.class);
        cars = ShopServer.gson.fromJson(text("cars.json"), Cars.class);
        catalog = ShopServer.gson.fromJson(text("catalog.json"), Catalog.class);
        users = ShopServer.gson.fromJson(text("users.json"), new TypeToken<List<User>>() { }.getType());
        carRecords = new ArrayList<>();
        smsCodes = new HashMap<>();
        uploads = new HashMap<>();
        cart = ShopServer.gson.fromJson(text("cart.json"), Cart.class);
        enquiries = new ArrayList<>();
        reminds = ShopServer.gson.fromJson(text("reminds.json"), new TypeToken<List<Remind>>() { }.getType());
        companies = ShopServer.gson.fromJson(text("companies.json"), new TypeToken<List<Company>>() { }.getType());
        favourites = new HashMap<>();
        reviews = new HashMap<>();
        lastId = 10000;
    }

    /** A new id for a record made at run time (cart row, address, order ...). */
    public int nextId() {
        return ++lastId;
    }

    // at login a guest cart's rows join the user's (a product already there adds its quantity)
    // and the guest cart is gone.
    public void mergeGuestCart(String shopcar, String customerId) {
        GuestCart guest = first(cart.guests, g -> g.shopcar.equals(shopcar));
        if (guest == null) return;
        for (CartLine line : guest.lines) {
            CartLine own = first(cart.lines, l -> customerId.equals(l.customerId) && l.quote == null
                    && l.goodsInfoId.equals(line.goodsInfoId));
            if (own != null) {
                own.goodsNum += line.goodsNum;
            } else {
                line.customerId = customerId;
                cart.lines.add(line);
            }
        }
        cart.guests.remove(guest);
    }

    /** The user with this customerId, or null. */
    public User user(String customerId) {
        return first(users, u -> u.customerId.equals(customerId));
    }

    /** The user with this member name or mobile (the login takes either), or null. */
    public User member(String nameOrMobile) {
        return first(users, u -> u.username.equals(nameOrMobile) || u.mobile.equals(nameOrMobile));
    }

    public User userByMobile(String mobile) {
        return first(users, u -> u.mobile.equals(mobile));
    }

    public Product product(String goodsInfoId) {
        return first(catalog.products, p -> p.goodsInfoId.equals(goodsInfoId));
    }

    public GoodsBrand goodsBrand(int brandId) {
        return first(catalog.goodsBrands, b -> b.brandId == brandId);
    }

    public Category category(int catId) {
        return first(catalog.categories, c -> c.catId == catId);
    }

    /** The province, city or district with this id, or null (an address keeps only the ids). */
    public Province province(int provinceId) {
        return first(cart.provinces, p -> p.provinceId == provinceId);
    }

    public City city(int cityId) {
        for (Province p : cart.provinces) {
            City c = first(p.cities, x -> x.cityId == cityId);
            if (c != null) return c;
        }
        return null;
    }

    public District district(int districtId) {
        for (Province p : cart.provinces) {
            for (City c : p.cities) {
                District d = first(c.districts, x -> x.districtId == districtId);
                if (d != null) return d;
            }
        }
        return null;
    }

    /** The company the customer registered or certified, or null. */
    public Company company(String customerId) {
        return first(companies, c -> c.customerId.equals(customerId));
    }

    /** The style with this LiYang id, or null; then its year, type, series and car brand. */
    public Style style(String liyangId) {
        return first(cars.styles, x -> x.liyangId.equals(liyangId));
    }

    public Year year(Style style) {
        return first(cars.years, y -> y.autoYearID.equals(style.autoYearID));
    }

    public CarType type(Style style) {
        Year year = year(style);
        return first(cars.types, t -> t.autoTypeID.equals(year.autoTypeID));
    }

    public Series series(Style style) {
        CarType type = type(style);
        return first(cars.series, x -> x.autoSystemID.equals(type.autoSystemID));
    }

    public Brand brand(Style style) {
        Series series = series(style);
        return first(cars.brands, b -> b.autoBrandID.equals(series.autoBrandID));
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

    /** one car (a style, by liyangId) a user chose, and when. */
    public static class CarRecord {
        public String customerId;
        public String liyangId;
        public long time;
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
        /** Set on a review given with saveShare.htm. */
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
        /** "" when none is set. */
        public String payPassword;
        public int points;
        public double balance;
        /** The usable part of balance. */
        public double balanceUse;
        public List<PointRecord> pointLog = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
        // the security question (a remindId of reminds.json), its answer and the prompt shown
        // with it; null when none is set.
        public String remindId;
        public String remindAnswer;
        public String remind;
        /** The price scheme that opens a user's enquiry on the brand page; null when none is set. */
        public String offerSchemeId;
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

    // cart.json: what users put in their carts, guest carts by token, shipping addresses, the
    // province > city > district lists, placed orders, and the points and freight rules.
    public static class Cart {
        /** Every logged-in user's cart rows. */
        public List<CartLine> lines = new ArrayList<>();
        /** Guest carts, kept by the tokens the app stores (_npstore_shopcar, _npstore_mId). */
        public List<GuestCart> guests = new ArrayList<>();
        public List<Address> addresses = new ArrayList<>();
        public List<Province> provinces = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
        public PointSet pointSet;
        public Freight freight;
    }

    public static class CartLine {
        public int shoppingCartId;
        /** The owner; null on a guest cart's row. */
        public String customerId;
        /** A catalogue product (catalog.products); a row whose product is gone shows as off sale. */
        public String goodsInfoId;
        public int goodsNum;
        /** Set on a quoted part added from an enquiry's quotes (the cart's second group), null otherwise. */
        public Quote quote;
    }

    /** A quoted part as it was when put in the cart. */
    public static class Quote {
        /** "1" when the enquiry was made by brand (brand name and logo), else by car (autoInfo). */
        public String inqType;
        public String autoBrandName;
        public String autoInfo;
        public String brandLogo;
        public String partsName;
        public String partsCode;
        public String img;
        /** The app's quality codes: 100 secondary, 200 original, 300 OEM, 310 OE, 320 AM, 330 upgraded, 340 refurbished. */
        public int partsOfferQuality;
        public double price;
        public double vipPrice;
        public int stock;
        /** Epoch millis after which the quote has expired. */
        public long validUntil;
    }

    public static class GuestCart {
        /** _npstore_shopcar: the cart's key. */
        public String shopcar;
        /** _npstore_mId */
        public String mId;
        public List<CartLine> lines = new ArrayList<>();
    }

    public static class Address {
        public String addressId;
        public String customerId;
        public String name;
        public String mobile;
        public int provinceId;
        public int cityId;
        public int districtId;
        public String detail;
        public boolean isDefault;
    }

    public static class Province {
        public int provinceId;
        public String provinceName;
        public List<City> cities = new ArrayList<>();
    }

    public static class City {
        public int cityId;
        public String cityName;
        public List<District> districts = new ArrayList<>();
    }

    public static class District {
        public int districtId;
        public String districtName;
    }

    public static class Order {
        public String orderId;
        public String orderCode;
        public String customerId;
        /** 0 to pay, 1 paid (to ship), 2 shipped (to receive), 3 received (to rate). */
        public int status;
        /** 1 online, 2 cash on delivery. */
        public int paymentId;
        /** The points spent on it. */
        public int points;
        /** The coupon used, null when none. */
        public String codeNo;
        /** The goods, plus freight, less the points (100 = 1.00) and the coupon. */
        public double orderPrice;
        public String invoiceType;
        public String invoiceTitle;
        public String remark;
        public List<OrderLine> lines = new ArrayList<>();
    }

    public static class OrderLine {
        public String orderGoodsId;
        /** The catalogue product, null for a quoted part. */
        public String goodsInfoId;
        public String name;
        public String partsCode;
        public String img;
        public double price;
        public int num;
    }

    /** How points pay: 100 points = 1.00, at most orderMaxConsume points and orderMaxConsumePercent of the goods. */
    public static class PointSet {
        public String isOpen;
        public String psetId;
        public String consumption;
        public int orderMaxConsume;
        public double orderMaxConsumePercent;
    }

    /** Freight per order, free from freeOver on. */
    public static class Freight {
        public double money;
        public double freeOver;
    }

    // reminds.json
    public static class Remind {
        public String remindId;
        public String remindName;
    }

    // an enquiry saved by saveInquiryForApp.htm, its parts, the offers computed for them and the
    // market quotes the app sent (EnquiryRoutes).
    public static class Enquiry {
        public String inqId;
        public String inqCode;
        public String customerId;
        /** "0" car (VIN or by hand), "1" brand. */
        public String inqType;
        public String autoId;
        public String autoVinCode;
        public String autoBrandName;
        public String customerName;
        public String customerMobile;
        public String customerAddress;
        /** 100 no invoice, 200 VAT invoice, 300 plain invoice. */
        public int invoiceRequire;
        public int inqStatus;
        public long time;
        public List<EnquiryPart> parts = new ArrayList<>();
    }

    public static class EnquiryPart {
        public String inqDetailId;
        public String partsName;
        public String partsCode;
        public String partsId;
        public String partsNum;
        public String inqRemark;
        /** Picture URLs joined as "a;b;". */
        public String partsPic;
        /** The asked qualities, one digit each: 3 original, 4 brand, 5 dismantled, 0 not asked (e.g. "045"). */
        public String partsInqQuality;
        public int inqDetailStatus;
        public List<EnquiryOffer> offers = new ArrayList<>();
        /** The market quotes sent with the part (isQuo 2 the market price, 0 a reference price). */
        public List<MarketQuote> quotes = new ArrayList<>();
    }

    public static class EnquiryOffer {
        public String offerId;
        public String goodsInfoId;
        public int partsOfferQuality;
        public double offerPrice;
        public String remark;
    }

    public static class MarketQuote {
        public String inqDetailQuoId;
        public double inqDetailMarketPrice;
        public int isQuo;
        public int marketReferQuality;
        public String referGoodsInfoId;
    }

    // companies.json (register): field names are the keys of getCompanyInfo.htm's reply; picture URLs
    // start with "{site}" (ShopServer.html) or are uploads' absolute URLs.
    public static class Company {
        public String customerId;
        /** "0" waiting for review, "1" certified, "2" refused (the app then offers the form again). */
        public String check_status;
        public String company_name;
        /** 1 维修厂, 2 4s店, 3 快速连锁, 4 经销商, 0 other. */
        public int company_type;
        public String company_contact_name;
        public String company_contact_moble;
        public String company_contact_tel;
        public int enterprise_province;
        public int enterprise_city;
        public int enterprise_county;
        /** "province,city,district". */
        public String company_address;
        public String company_contact_addr;
        public String company_email;
        public String buss_brand;
        public String buss_range;
        /** The company pictures joined by "##". */
        public String company_pic_url;
        /** The business licence, or else the three certificates below. */
        public String buss_main_url;
        public String buss_dept_no_url;
        public String buss_tax_regist_url;
        public String busscard_url;
        public String referrer_mobile;
        public String audit_manager;
    }
}
