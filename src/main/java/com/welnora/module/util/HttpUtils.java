package com.welnora.module.util;

import java.net.CookieManager;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

public class HttpUtils {

    /**
     * Shared by every call. The cookie jar keeps the server's session, so the image captcha and
     * the SMS code that checks it belong to one session.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .cookieJar(new JavaNetCookieJar(new CookieManager()))
            .build();
}
