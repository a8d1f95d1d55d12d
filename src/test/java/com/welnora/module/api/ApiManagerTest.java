package com.welnora.module.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welnora.Backend;
import com.welnora.bean.SingleBrandBean;
import com.welnora.module.AllBrandsModule;
import com.welnora.module.entity.HomeBean;
import com.welnora.module.entity.HomeEntity;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;
import com.welnora.util.AppInfo;
import com.welnora.util.UrlConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {
    ShopServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    @Test
    public void versionCheckOffersTheLatestApkWhichDownloadsFromTheBuiltUrl() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Response<String> reply = call(ApiManager.service2.getVersion(AppInfo.getAppName(context), AppInfo.getVersionCode(context)));
        JSONObject version = new JSONObject(reply.body());
        Store.Version latest = server.store.app.version;
        assertTrue(version.optBoolean("success"));
        assertEquals(latest.fileName, version.getJSONObject("result").optString("fileName"));
        assertEquals(latest.force, version.getJSONObject("result").optInt("force"));
        assertEquals(latest.content, version.getJSONObject("result").optString("content"));
        // UpdateManager downloads from UrlConfig.webOpenUrl() + fileName, a URL with a double slash.
        try (InputStream apk = new URL(UrlConfig.webOpenUrl() + latest.fileName).openStream()) {
            assertArrayEquals(Store.read("apk/" + latest.fileName), apk.readAllBytes());
        }
    }

    @Test
    public void homePageHoldsBannersGridsAndTitlesFromTheCatalogue() throws Exception {
        HomeEntity.SetData home = call(ApiManager.service.getHome()).body().getResult().getSetData();
        Store.Home seed = server.store.app.home;
        List<String> banners = new ArrayList<>();
        for (Store.Banner banner : seed.banners) banners.add(server.img(banner.img) + " " + banner.goodsInfoId);
        assertEquals(banners, entries(home.indexCFbean));
        assertEquals(cells(seed.hot), entries(home.gGMapbean));
        assertEquals(cells(seed.maintain), entries(home.cGMapbean));
        assertEquals(category(seed.hot.catId).catName, home.cRXGoodsbean.name);
        assertEquals(String.valueOf(seed.hot.catId), home.cRXGoodsbean.shopId);
        assertEquals(category(seed.maintain.catId).catName, home.cBYGoodsbean.name);
        assertEquals(String.valueOf(seed.maintain.catId), home.cBYGoodsbean.shopId);
        try (InputStream image = new URL(home.indexCFbean.get(0).imageUrl).openStream()) {
            assertArrayEquals(Store.read("img/" + seed.banners.get(0).img + ".png"), image.readAllBytes());
        }
    }

    @Test
    public void brandsComeGroupedByInitialLetter() throws Exception {
        AllBrandsModule module = new AllBrandsModule(new JSONArray(call(ApiManager.service2.getManual_cart_brand()).body()));
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < module.allBrandsBeans.size(); i++) keys.add(module.allBrandsBeans.get(i).key);
        assertEquals(List.of("A", "B", "D", "F"), keys);
        assertEquals(server.store.cars.brands.size(), module.singleBrandBeans.size());
        SingleBrandBean second = module.allBrandsBeans.get(1).singleBrandBeans.get(1);
        Store.Brand seed = Store.first(server.store.cars.brands, b -> b.autoBrandID.equals(second.autoBrandID));
        assertEquals(seed.name, second.goods_brand_name);
        assertEquals("B", second.brand_name_initial);
        assertEquals(String.valueOf(seed.brandId), second.brandId);
        assertEquals(server.img(seed.logo), second.brand_logo);
    }

    /** Enqueues the call as the app does and runs the main looper until the reply is posted. */
    static <T> Response<T> call(Call<T> call) {
        AtomicReference<Response<T>> reply = new AtomicReference<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                reply.set(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        Backend.await(() -> reply.get() != null);
        assertTrue(reply.get().raw().isSuccessful());
        return reply.get();
    }

    private static List<String> entries(List<HomeBean> beans) {
        List<String> entries = new ArrayList<>();
        for (HomeBean bean : beans) entries.add(bean.imageUrl + " " + bean.shopId);
        return entries;
    }

    private List<String> cells(Store.Grid grid) {
        List<String> cells = new ArrayList<>();
        for (int catId : grid.cats) cells.add(server.img(category(catId).img) + " " + catId);
        return cells;
    }

    private Store.Category category(int catId) {
        return server.store.category(catId);
    }
}
