/*
 * Builds two Retrofit proxies of ApiService when the class loads, sharing HttpUtils.client and one
 * base URL. service decodes bodies with the shared Gson instance; service2 uses the scalars
 * converter, so Call<String> methods get the raw body text.
 */
package com.welnora.module.api;

import com.welnora.module.util.EntityUtils;
import com.welnora.module.util.HttpUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ApiManager {


    /**
     * A value set through the welnora.api.base system property must end in "/", or Retrofit's
     * baseUrl rejects it while this class initialises.
     */
    public static final String API_BASE_URL = System.getProperty("welnora.api.base", "https://www.shop.example/web-open/");

    private ApiManager() {
    }

    /**
     * 提供{@link ApiService}实例
     */
    public static final ApiService service = new Retrofit.Builder()
            .baseUrl(API_BASE_URL)
            .client(HttpUtils.client)
            .addConverterFactory(GsonConverterFactory.create(EntityUtils.gson))
            .build()
            .create(ApiService.class);
    /**
     * The scalars converter handles only String and primitive bodies, so methods returning entity
     * types have to be called through service.
     */
    public static final ApiService service2 = new Retrofit.Builder()
            .baseUrl(API_BASE_URL)
            .client(HttpUtils.client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(ApiService.class);

}
