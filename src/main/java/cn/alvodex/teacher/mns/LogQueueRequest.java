/*
 * Builds the parts of a log-queue POST: the escaped XML message, its hash, the string to sign and
 * the HMAC signature over it, with a Date that follows server time through ServerTime. The
 * endpoint and queue name are static state shared by all callers, so getEndpoint returns null
 * until setQueue has run. signRequest reads the date itself, so a Date header taken by a separate
 * getGmtDate call can differ from it by a second.
 */
package cn.alvodex.teacher.mns;

import android.util.Base64;

import cn.alvodex.teacher.countly.Base64Helper;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Parts of a message request to the log queue (MNS API): endpoint and queue from the server's
 * queue config, the XML body, the signed Authorization value and the GMT date.
 */
public class LogQueueRequest {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String ACCESS_KEY_ID = "YOUR_MNS_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_MNS_ACCESS_KEY_SECRET";
    private static final String API_VERSION = "2015-06-06";

    private static String endpoint;
    private static String queueName;

    public static void setQueue(String queueEndpoint, String name) {
        endpoint = queueEndpoint;
        queueName = name;
    }

    /**
     * Queue server URL ending with "/", or null before the config is known.
     */
    public static String getEndpoint() {
        return endpoint;
    }

    public static String getQueueName() {
        return queueName;
    }

    public static String getContentType() {
        return "text/xml;charset=utf-8";
    }

    public static String getAccessKeyId() {
        return ACCESS_KEY_ID;
    }

    public static String getApiVersion() {
        return API_VERSION;
    }

    /**
     * Formats ServerTime.now(), so after syncOffset has run the date follows the server clock
     * rather than the device clock.
     */
    public static String getGmtDate() {
        return ServerTime.gmtFormat().format(ServerTime.now());
    }

    /**
     * The message as the queue takes it; the text is XML-escaped.
     */
    public static String buildMessageXml(String message) {
        // Ampersands are replaced first; if this were done later, it would turn the "&lt;" just
        // written into "&amp;lt;". For example, "a<b&c" becomes "a&lt;b&amp;c", and null becomes
        // an empty body.
        String body = message == null ? "" : message.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<Message xmlns=\"http://mns.aliyuncs.com/doc/v1/\"><MessageBody>" + body
                + "</MessageBody><DelaySeconds>0</DelaySeconds><Priority>8</Priority></Message>";
    }

    /**
     * MD5 of the UTF-8 text as upper-case hex.
     */
    public static String md5Upper(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02X on a byte gives two upper-case digits of its unsigned value, so -1 becomes
                // "FF" and 10 becomes "0A"; 16 digest bytes give 32 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signature of a POST of the body to the queue's messages, as RequestSender sends it.
     */
    public static String signRequest(String body, String queue) {
        // Content-MD5 here is the Base64 of the bytes of the 32 hex characters, not of the 16 raw
        // digest bytes.
        String contentMd5 = Base64Helper.encode(md5Upper(body).getBytes(UTF8));
        // The string to sign has these lines in this order: method, Content-MD5, content type,
        // date, the x-mns-version header, then the resource path; each one has to match what the
        // request actually sends.
        return sign("POST\n" + contentMd5 + "\n" + getContentType() + "\n" + getGmtDate() + "\n"
                + "x-mns-version:" + API_VERSION + "\n" + "/queues/" + queue + "/messages");
    }

    /**
     * Base64 of the HMAC-SHA1 of the text with the access key secret.
     */
    static String sign(String stringToSign) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(ACCESS_KEY_SECRET.getBytes(UTF8), "HmacSHA1"));
            // NO_WRAP keeps the Base64 on one line, as a header value needs.
            return Base64.encodeToString(mac.doFinal(stringToSign.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
