/* Stand-in for the Aliyun OSS Android SDK 1.x (not served here): the OSS request signature. */
package com.alibaba.sdk.android.oss.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OSSToolKit {

    /** "OSS " + accessKey + ":" + Base64(HMAC-SHA1(secretKey, content)). */
    public static String generateToken(String accessKey, String secretKey, String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] signature = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return "OSS " + accessKey + ":" + Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA1 signing failed", e);
        }
    }
}
