/*
 * Stand-in for the shop backend, which can't be reached from here; it is not part of the app. One small
 * HTTP server on loopback answers everything the app asks of that backend: the Retrofit ApiService under
 * /web-open/ (ApiManager.API_BASE_URL, set by the system property welnora.api.base), the mobile site
 * m.shop.example shown in WebViews (UrlConfig, property welnora.site.base), the image URLs put in replies
 * (/img/<name>.png) and the APK download. Replies are computed from the in-memory Store, which is seeded
 * from the data files in stubs/data/. SMS codes and captcha texts it "sends" go to stdout and to codes.
 */
package com.welnora.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShopServer {

    /** Answers one request through the Request's reply methods. */
    public interface Route {
        void serve(Request r) throws Exception;
    }

    static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store = new Store();
    /** What the server "sent" (SMS codes, captcha texts), one "key: text" line each, oldest first. */
    public final List<String> codes = Collections.synchronizedList(new ArrayList<String>());

    private final HttpServer http;
    // One request at a time, so routes and Store need no locks.
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        site("/img/", r -> r.bytes("image/png", r.path.matches("/img/[\\w-]+\\.png") ? Store.read(r.path.substring(1)) : null));
        AppRoutes.register(this);
        CatalogRoutes.register(this);
        CommonRoutes.register(this);
        AccountRoutes.register(this);
        CartRoutes.register(this);
        OrderRoutes.register(this);
        RegionRoutes.register(this);
        EnquiryRoutes.register(this);
        AssetRoutes.register(this);
        RegisterRoutes.register(this);
        ProductRoutes.register(this);
        SiteRoutes.register(this);
        Billing.register(this);
        ReviewRoutes.register(this);
    }

    /** Starts a server on the port (0 = a free one) of 127.0.0.1. */
    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The mobile site and the images. */
    public String siteBase() {
        return "http://127.0.0.1:" + port();
    }

    /** The base URL of ApiService. */
    public String apiBase() {
        return siteBase() + "/web-open/";
    }

    /** The URL of the placeholder image stubs/data/img/<name>.png; an upload's URL stays as it is. */
    public String img(String name) {
        return name.startsWith("http") ? name : siteBase() + "/img/" + name + ".png";
    }

    /** Stored HTML with its "{site}" made the site base, so its image URLs are absolute. */
    public String html(String stored) {
        return stored.replace("{site}", siteBase());
    }

    /** Re-seeds all state from the data files and forgets sessions and codes. */
    public void reset() {
        store.reset();
        sessions.clear();
        codes.clear();
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    /** Registers a route for an ApiService path, e.g. api("checkVersion.htm", ...). */
    public void api(String name, Route route) {
        routes.put("/web-open/" + name, route);
    }

    /** Registers a route for a site path; a path ending in "/" takes every path below it. */
    public void site(String path, Route route) {
        routes.put(path, route);
    }

    /** Records what the server "sends" (key e.g. "sms 13800000001" or "captcha"): printed and kept. */
    public void log(String key, String text) {
        codes.add(key + ": " + text);
        System.out.println("[ShopServer] " + key + ": " + text);
    }

    /** The text last logged under key, or null. */
    public String lastLog(String key) {
        synchronized (codes) {
            for (int i = codes.size() - 1; i >= 0; i--) {
                if (codes.get(i).startsWith(key + ": ")) return codes.get(i).substring(key.length() + 2);
            }
        }
        return null;
    }

    /** A JSON object for a reply, from key, value, key, value ... in that order. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** Page pageNo (from 1) of pageSize rows of the list; empty past its end. */
    public static <T> List<T> page(List<T> rows, int pageNo, int pageSize) {
        int from = Math.min(rows.size(), Math.max(0, (pageNo - 1) * pageSize));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    /** The text of a JSON member, null when it is missing or null. */
    public static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            Request r = new Request(this, exchange);
            Route route = routes.get(r.path);
            if (route == null) route = routes.get(r.path.substring(0, r.path.lastIndexOf('/') + 1));
            if (route == null) {
                System.out.println("[ShopServer] no route for " + r.path);
                r.status(404, "no stand-in for " + r.path);
            } else {
                try {
                    route.serve(r);
                } catch (Exception e) {
                    e.printStackTrace();
                    r.status(500, String.valueOf(e));
                }
            }
        } finally {
            exchange.close();
        }
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[ShopServer] API " + server.apiBase() + ", site and images " + server.siteBase());
    }

    /** One request: its fields, body and session, and the reply methods (call one of them once). */
    public static final class Request {
        public final ShopServer server;
        public final HttpExchange exchange;
        /** The path with repeated slashes made one (the app asks for web-open//downloadApp.htm). */
        public final String path;
        private final String body;
        private final Map<String, String> fields = new HashMap<>();
        private Map<String, Object> session;

        Request(ShopServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.exchange = exchange;
            path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(body);
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** A form field of a @FormUrlEncoded call, or a query parameter; null when not sent. */
        public String field(String name) {
            return fields.get(name);
        }

        /** The body of a @Body call, as JSON. */
        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }

        /** The client's session, kept by a cookie (the app's client keeps cookies, as for the captcha). */
        public Map<String, Object> session() {
            if (session != null) return session;
            String id = null;
            String cookies = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) {
                for (String cookie : cookies.split(";")) {
                    if (cookie.trim().startsWith("JSESSIONID=")) id = cookie.trim().substring("JSESSIONID=".length());
                }
            }
            if (id == null) {
                id = UUID.randomUUID().toString();
                exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
            }
            session = server.sessions.computeIfAbsent(id, k -> new ConcurrentHashMap<>());
            return session;
        }

        /** Replies with the usual envelope {success: true, message: "", result}. */
        public void ok(Object result) throws IOException {
            json(map("success", true, "message", "", "result", result));
        }

        /** Replies with the usual envelope {success: false, message}. */
        public void fail(String message) throws IOException {
            json(map("success", false, "message", message));
        }

        /** Replies with any JSON shape (a bare array, an object without envelope ...). */
        public void json(Object reply) throws IOException {
            text("application/json;charset=UTF-8", gson.toJson(reply));
        }

        public void text(String contentType, String text) throws IOException {
            bytes(contentType, text.getBytes(StandardCharsets.UTF_8));
        }

        /** Replies with the bytes, or 404 when they are null. */
        public void bytes(String contentType, byte[] data) throws IOException {
            if (data == null) {
                status(404, "not found: " + path);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }

        public void status(int code, String text) throws IOException {
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain;charset=UTF-8");
            exchange.sendResponseHeaders(code, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
