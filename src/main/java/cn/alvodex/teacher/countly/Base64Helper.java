/*
 * Encodes a byte array as a Base64 string using Apache Commons Codec.
 */
package cn.alvodex.teacher.countly;

import org.apache.commons.codec.binary.Base64;

public class Base64Helper {
    public static String encode(byte[] content) {
        return Base64.encodeBase64String(content);
    }
}
