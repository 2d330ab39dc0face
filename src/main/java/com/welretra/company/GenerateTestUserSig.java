/*
 * Builds a signed user token for joining a real-time video room. It HMAC-SHA256-signs a
 * newline-joined text of user id, app id, issue time and lifetime, then puts that signature and
 * the same fields into JSON and Base64-encodes it. The key comes from a system property, with a
 * built-in fallback when the property is unset.
 */
package com.welretra.company;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 生成测试用 UserSig：HMAC-SHA256(密钥, 用户 id + SDKAppID + 签发时间 + 有效期)，与这些字段一起
 * 组成 JSON 后 Base64。密钥取系统属性 app.usersig.secret（未设置时为开发密钥），只用于测试。
 */
public class GenerateTestUserSig {
    /**
     * App id written into both the signed text and the JSON, and passed as sdkAppId when entering
     * the room.
     */
    public static final int SDKAPPID = 1400413414;
    /**
     * 有效期（秒）：7 天
     */
    private static final int EXPIRETIME = 604800;

    public static String genTestUserSig(String userId) {
        // Issue time in whole seconds; the same value is used in the signed text and in the JSON
        // "time" field.
        long time = System.currentTimeMillis() / 1000;
        // Field order and each trailing newline are part of the signed bytes, so changing either
        // changes the signature; user "u1" gives a first line of "TLS.identifier:u1".
        String content = "TLS.identifier:" + userId + "\n"
                + "TLS.sdkappid:" + SDKAPPID + "\n"
                + "TLS.time:" + time + "\n"
                + "TLS.expire:" + EXPIRETIME + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            String secret = System.getProperty("app.usersig.secret", "welretra-dev-usersig-secret");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // NO_WRAP keeps the Base64 output on one line, with no inserted line breaks.
            String sig = Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            JSONObject json = new JSONObject();
            json.put("ver", "2.0");
            json.put("id", userId);
            json.put("appid", SDKAPPID);
            json.put("time", time);
            json.put("expire", EXPIRETIME);
            json.put("sig", sig);
            return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Exception e) {
            // HmacSHA256 is always present; a failure here means a broken runtime
            throw new IllegalStateException("genTestUserSig failed", e);
        }
    }
}
