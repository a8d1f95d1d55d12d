/*
 * Part of the stand-in shop backend (see ShopServer): the calls several screens share, i.e. the image
 * captcha, the SMS codes it "sends" (written to the log, not sent), image uploads and the agreement page.
 */
package com.welnora.stubs;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Random;

import javax.imageio.ImageIO;

final class CommonRoutes {
    // 5 x 7 dot patterns of the digits 0-9, one row of five bits per entry.
    private static final int[][] DIGITS = {
            {14, 17, 19, 21, 25, 17, 14}, {4, 12, 4, 4, 4, 4, 14}, {14, 17, 1, 2, 4, 8, 31}, {31, 2, 4, 2, 1, 17, 14},
            {2, 6, 10, 18, 31, 2, 2}, {31, 16, 30, 1, 1, 17, 14}, {6, 8, 16, 30, 17, 17, 14}, {31, 1, 2, 4, 8, 8, 8},
            {14, 17, 17, 14, 17, 17, 14}, {14, 17, 17, 15, 1, 2, 12}};
    private static final Random random = new Random();

    static void register(ShopServer s) {
        // A new code for this session on every fetch; sendMobCodeForApp.htm checks vCode against it.
        s.api("verifyVerificationCodeForApp.htm", r -> {
            String code = String.format("%04d", random.nextInt(10000));
            r.session().put("captcha", code);
            s.log("captcha", code);
            r.bytes("image/png", captcha(code));
        });
        // type 1 registration (the mobile must be new), 2 reset password (it must be known), 3 pay password.
        s.api("sendMobCodeForApp.htm", r -> {
            String mobile = r.field("mobile");
            String type = r.field("type");
            Object captcha = r.session().get("captcha");
            boolean known = s.store.userByMobile(mobile) != null;
            if (captcha == null || !captcha.equals(r.field("vCode"))) {
                r.fail("图片验证码错误");
            } else if ("1".equals(type) && known) {
                r.fail("手机号码已存在");
            } else if ("2".equals(type) && !known) {
                r.fail("该手机号码未注册");
            } else {
                String code = String.format("%06d", random.nextInt(1000000));
                s.store.smsCodes.put(mobile + "/" + type, code);
                s.log("sms " + mobile, code);
                r.ok("");
            }
        });
        s.api("checkMobCodeForApp.htm", r -> {
            if (smsCodeHolds(s, r.field("mobile"), r.field("action"), r.field("code"))) {
                r.ok("");
            } else {
                r.fail("验证码错误");
            }
        });
        // The Base64 image is kept and served at the URL given back as result.
        s.api("uploadImgSigle.htm", r -> {
            String name = "u" + s.store.nextId() + ".png";
            s.store.uploads.put(name, Base64.getMimeDecoder().decode(r.field("uploadStr")));
            r.ok(s.siteBase() + "/upload/" + name);
        });
        s.site("/upload/", r -> r.bytes("image/png", s.store.uploads.get(r.path.substring("/upload/".length()))));
        s.site("/getXieYi.htm", r -> r.text("text/html;charset=UTF-8",
                "<html><body><h3>用户协议</h3><p>注册即表示您同意本商城的服务条款与隐私政策。</p></body></html>"));
    }

    /** Whether code is the SMS code "sent" to the mobile for the type (1 registration, 2 reset, 3 pay password). */
    static boolean smsCodeHolds(ShopServer s, String mobile, String type, String code) {
        String sent = s.store.smsCodes.get(mobile + "/" + type);
        return sent != null && sent.equals(code);
    }

    /** The code drawn as dots in a PNG, 4 pixels a dot. */
    private static byte[] captcha(String code) throws java.io.IOException {
        BufferedImage image = new BufferedImage(code.length() * 24 + 8, 36, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, 0xF0F0E0);
        }
        for (int i = 0; i < code.length(); i++) {
            int[] rows = DIGITS[code.charAt(i) - '0'];
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if ((rows[row] >> (4 - col) & 1) == 0) continue;
                    for (int dx = 0; dx < 4; dx++) {
                        for (int dy = 0; dy < 4; dy++) image.setRGB(8 + i * 24 + col * 4 + dx, 4 + row * 4 + dy, 0x3355AA);
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
