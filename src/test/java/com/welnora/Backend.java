package com.welnora;

import com.welnora.account.UserManager;
import com.welnora.module.util.HttpUtils;
import com.welnora.stubs.ShopServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

/**
 * Test harness: the stand-in shop server (stubs/) on a free loopback port, one per Robolectric sandbox.
 */
public final class Backend {
    private static final long TIMEOUT_MILLIS = 10000;
    private static ShopServer server;

    private Backend() {
    }

    /**
     * Starts the server the first time, points the app's base URLs at it (on every call, as classes of
     * another sandbox may have set theirs), re-seeds its state and returns it.
     */
    public static ShopServer start() {
        if (server == null) {
            try {
                server = ShopServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Retrofit delivers callbacks on the main thread only on Android, which it knows by this name;
        // on the JVM they would run on OkHttp's threads. Set before the first Retrofit call.
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("welnora.api.base", server.apiBase());
        System.setProperty("welnora.site.base", server.siteBase());
        server.reset();
        return server;
    }

    /**
     * Runs the main looper (where replies are posted from OkHttp's threads) until the condition holds;
     * fails after a timeout.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the app's calls still under way reply and drops the screens' login observers, so that
     * nothing of this test reaches the next one (for the end of tests whose screens load or log in).
     */
    public static void settle() {
        await(() -> HttpUtils.client.dispatcher().runningCallsCount() == 0
                && HttpUtils.client.dispatcher().queuedCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        UserManager.getInstance().deleteObservers();
        UserManager.getInstance().clearUserInfo(false);
    }
}
