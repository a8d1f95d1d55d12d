/*
 * Saves enquiries at the ShopServer over HTTP the way the app does. save first asks for the part's
 * market quotes, then builds the enquiry JSON around them, posts it and reads back the new inqId.
 * post sends one request body and returns the whole reply as a string.
 */
package com.welnora.enquiry;


import com.welnora.Backend;
import com.welnora.account.UserManager;
import com.welnora.stubs.ShopServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Test helpers: log a seeded user in through UserManager, and save an enquiry at the stand-in server as the app does. */
final class Enquiries {
    /**
     * Static helpers only; no instances.
     */
    private Enquiries() {
    }

    /**
     * Saves an enquiry of user 8001 for the car LY10001 with one part (name, quantity, quality code, pictures
     * "a;b;") and the market quotes getSupplyGoodsByOfferPolicys.htm gives for it; returns its inqId.
     */
    static String save(ShopServer server, String partsName, int num, String quality, String pics) throws Exception {
        // The part name is URL-encoded for the form body; the reply's result array is read below.
        String quotes = post(server, "getSupplyGoodsByOfferPolicys.htm", "inqDetailCode=" + java.net.URLEncoder.encode(partsName, "UTF-8")
                + "&qualityCode=" + quality, "application/x-www-form-urlencoded");
        // org.json accepts this lenient text with single quotes and bare keys. The detail list
        // starts with one empty object, which is filled next.
        JSONObject body = new JSONObject("{customerId:'8001', qpInquiry:{inqType:'0', autoId:'LY10001', customerId:'8001',"
                + "customerName:'张伟', customerMobile:'13800000001', invoiceRequire:'200'}, qpInquiryDetailList:[{}]}");
        JSONObject part = body.getJSONArray("qpInquiryDetailList").getJSONObject(0);
        part.put("partsName", partsName).put("partsNum", String.valueOf(num)).put("partsInqQuality", quality).put("partsPic", pics);
        // Starts an empty quote list so that each quote below can be appended to it.
        part.put("inquiryDetailQuotes", new org.json.JSONArray());
        org.json.JSONArray result = new JSONObject(quotes).getJSONArray("result");
        for (int i = 0; i < result.length(); i++) {
            JSONObject q = result.getJSONObject(i);
            // Each quote's supplyGoodsId is sent as referGoodsInfoId; the other three fields keep
            // their names.
            part.getJSONArray("inquiryDetailQuotes").put(new JSONObject().put("marketReferQuality", q.get("marketReferQuality"))
                    .put("inqDetailMarketPrice", q.get("inqDetailMarketPrice")).put("isQuo", q.get("isQuo"))
                    .put("referGoodsInfoId", q.get("supplyGoodsId")));
        }
        String reply = post(server, "saveInquiryForApp.htm", body.toString(), "application/json");
        // Throws a JSONException if the reply has no result.inqId.
        return new JSONObject(reply).getJSONObject("result").getString("inqId");
    }

    static String post(ShopServer server, String path, String body, String type) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiBase() + path).openConnection();
        c.setDoOutput(true);
        // The charset is declared to match the UTF-8 bytes written below.
        c.setRequestProperty("Content-Type", type + "; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws an IOException here when the server answers with an error
        // status, so a failed request fails the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
