package com.welnora;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welnora.account.UserManager;
import com.welnora.module.util.HttpUtils;
import com.welnora.stubs.ShopServer;
import com.welnora.util.Preferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.Dispatcher;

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
     * another sandbox may have set theirs), re-seeds its state, gives the app's singletons a fresh start
     * (no user, no login observers, the preferences of this test's application) and returns the server.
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
        UserManager.getInstance().deleteObservers();
        UserManager.getInstance().clearUserInfo(false);
        new Preferences(RuntimeEnvironment.getApplication());
        return server;
    }

    /** Logs a seeded user in through UserManager, as the login screen does, and waits until it is done. */
    public static void login(String username) {
        UserManager.getInstance().login(RuntimeEnvironment.getApplication(), username, "123456", null);
        await(() -> UserManager.getInstance().isLoggedIn());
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
     * Runs the main looper until every call of the app has replied and what the replies post (and the
     * calls that starts) has run; fails after a timeout.
     */
    public static void awaitReplies() {
        Dispatcher calls = HttpUtils.client.dispatcher();
        await(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Lets the app's calls still under way reply (awaitReplies), then drops the screens' login
     * observers and the user, so that nothing of this test reaches the next one. Every test of the
     * server ends with it (@After).
     */
    public static void settle() {
        awaitReplies();
        UserManager.getInstance().deleteObservers();
        UserManager.getInstance().clearUserInfo(false);
    }
}
