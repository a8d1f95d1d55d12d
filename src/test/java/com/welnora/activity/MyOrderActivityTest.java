/*
 * Drives the web order screen. Its WebViewClient is called by hand, because Robolectric's WebView
 * loads nothing, and the stub site's pages are fetched over HTTP to check what a real page would
 * show. The screen first loads the login page, logs in through its script with the saved name and
 * password, then picks an order page by the "state" extra. A rating link on that page opens the
 * rating screen with the order line's details, and a failed main-frame load swaps in a no-network
 * view whose reload starts over.
 */
package com.welnora.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welnora.Backend;
import com.welnora.R;
import com.welnora.stubs.ShopServer;
import com.welnora.stubs.Store;
import com.welnora.util.Preferences;
import com.welnora.util.UrlConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Robolectric's WebView runs no page: these drive the screen's WebViewClient and fetch the pages themselves. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    private ShopServer server;
    /**
     * Set by each call to open, together with web, and read by loaded().
     */
    private MyOrderActivity activity;
    private WebView web;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.settle();
    }

    private WebViewClient open(int state) {
        activity = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("state", state)).setup().get();
        web = activity.findViewById(R.id.webview_menu);
        return shadowOf(web).getWebViewClient();
    }

    private String loaded() {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The page at the site path with the session cookie (null: none), or its redirect's target. */
    private String fetch(String path, String cookie, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.siteBase() + path).openConnection();
        // Redirects are not followed, so a 302 can be reported with its Location and Set-Cookie.
        c.setInstanceFollowRedirects(false);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() == 302) {
            // Space-separated so callers can split it. A missing Set-Cookie prints as "null".
            return "-> " + c.getHeaderField("Location") + " " + c.getHeaderField("Set-Cookie");
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void logsInShowsTheUsersOrdersAndARatingLinkOpensTheRatingScreen() throws Exception {
        // Two orders belong to 8001 and one to 8003. Only the one with 3 as its last argument
        // appears on the to-rate page.
        Store.Order toPay = Orders.add(server, "8001", "1002", 1, 0);
        Store.Order received = Orders.add(server, "8001", "1003", 2, 3);
        Store.Order others = Orders.add(server, "8003", "1003", 1, 3);
        // The saved login uses the same name-password format LoginActivity writes when remember is
        // ticked.
        new Preferences(RuntimeEnvironment.getApplication()).put("save_nomal_login", "zhangwei-123456");
        WebViewClient client = open(4);
        assertEquals(UrlConfig.loginOrderUrl(), loaded());
        // When the login page finishes, the client runs androidlogin() in it instead of waiting
        // for input.
        client.onPageFinished(web, UrlConfig.loginOrderUrl());
        assertEquals("javascript:androidlogin()", loaded());

        // The login page the app fills, and what its androidlogin() posts.
        String login = fetch("/login.html?url=/myorder.htm", null, null);
        assertTrue(login.contains("id=\"userName\"") && login.contains("id=\"pass\"")
                && login.contains("function androidlogin()"));
        // Without a session the site redirects an order page to the login page, carrying the page
        // in url.
        assertTrue(fetch("/customer/myorder-3-1.html", null, null).startsWith("-> /login.html?url=/customer/myorder-3-1.html "));
        // Split by spaces, item 1 is the redirect target and item 2 the Set-Cookie header. The
        // part before ';' is the name=value sent back as the cookie.
        String[] loggedIn = fetch("/login.htm", null, "userName=zhangwei&pass=123456&url=/myorder.htm").split(" ");
        assertEquals("/myorder.htm", loggedIn[1]);
        String cookie = loggedIn[2].split(";")[0];
        assertEquals("-> /customer/myorder.html null", fetch("/myorder.htm", cookie, null));

        // With state 4, the order page finishing sends the WebView on to the completed orders, and
        // the WebView stays visible.
        client.onPageFinished(web, UrlConfig.orderPageUrl());
        assertEquals(UrlConfig.completedOrdersUrl(), loaded());
        assertEquals(View.VISIBLE, web.getVisibility());
        String all = fetch("/customer/myorder.html", cookie, null);
        // The session sees only 8001's orders. The to-rate page leaves out the order with 0 as its
        // last argument.
        assertTrue(all.contains(toPay.orderCode) && all.contains(received.orderCode) && !all.contains(others.orderCode));
        String toRate = fetch("/customer/myorder-3-1.html", cookie, null);
        assertFalse(toRate.contains(toPay.orderCode));
        Matcher link = Pattern.compile("href=\"(/toInitComment.htm[^\"]*)\"").matcher(toRate);
        assertTrue(link.find());

        // The href is HTML-escaped, so &amp; is turned back into & as a browser would. The client
        // claims the URL and starts ValuateActivity for a result.
        assertTrue(client.shouldOverrideUrlLoading(web, server.siteBase() + link.group(1).replace("&amp;", "&")));
        Intent rate = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ValuateActivity.class.getName(), rate.getComponent().getClassName());
        Store.OrderLine line = received.lines.get(0);
        // The extras are joined by spaces and compared in one string. goodsName arrives
        // URL-encoded, and the price is 45.00 for this order line.
        assertEquals("1003 " + received.orderId + " 45.00 固安 空气滤清器 GA-A20 " + received.orderCode + " "
                        + server.img(line.img) + " 2 " + line.orderGoodsId,
                rate.getStringExtra("goodsid") + " " + rate.getStringExtra("orderId") + " "
                        + rate.getStringExtra("goodsPrice") + " " + URLDecoder.decode(rate.getStringExtra("goodsName"), "UTF-8")
                        + " " + rate.getStringExtra("orderNo") + " " + rate.getStringExtra("goodsImg") + " "
                        + rate.getStringExtra("goodsNum") + " " + rate.getStringExtra("orderGoodsId"));
    }

    @Test
    public void theOrderPageIsChosenByState() {
        String[] pages = {UrlConfig.loginOrderUrl(), UrlConfig.pendingOrdersUrl(), UrlConfig.shippedOrdersUrl(),
                UrlConfig.completedOrdersUrl()};
        for (int state = 1; state <= 4; state++) {
            open(state).onPageFinished(web, UrlConfig.orderPageUrl());
            // States 1 to 4 map to pages[state - 1] when the order page finishes. State 1's entry
            // is the login URL, last loaded at setup.
            assertEquals(pages[state - 1], loaded()); // state 1 (all) stays on the page it finished
        }
        // The legacy order URL is sent on to the current order list.
        open(1).onPageFinished(web, UrlConfig.legacyOrdersUrl());
        assertEquals(UrlConfig.myOrdersUrl(), loaded());
    }

    @Test
    public void aFailedLoadShowsTheNoNetworkViewWhoseReloadStartsAgain() {
        WebViewClient client = open(2);
        client.onPageFinished(web, UrlConfig.orderPageUrl());
        // A proxy answers true only for isForMainFrame and gives the order page for getUrl. It
        // returns null for anything else, so the error counts as a main-frame failure.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> m.getReturnType() == boolean.class ? m.getName().equals("isForMainFrame")
                        : m.getName().equals("getUrl") ? Uri.parse(UrlConfig.orderPageUrl()) : null);
        WebResourceError error = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        client.onReceivedError(web, request, error);
        TextView reload = activity.findViewById(R.id.tv_no_net_reload);
        assertEquals("点击刷新", reload.getText().toString());
        // The reload text sits inside the no-network view, so its parent is the view being shown
        // and hidden.
        View noNet = (View) reload.getParent();
        assertEquals(View.VISIBLE, noNet.getVisibility());
        // Reload starts again from the login URL and hides the no-network view. A second error
        // shows it again.
        reload.performClick();
        assertEquals(UrlConfig.loginOrderUrl(), loaded());
        assertEquals(View.GONE, noNet.getVisibility());
        client.onReceivedError(web, request, error);
        assertEquals(View.VISIBLE, noNet.getVisibility());
    }
}
