/*
 * Computes MD5 digests as 32-character lower-case hex, either of a string's UTF-8 bytes or of a
 * file's bytes read through an 8 KB buffer, and checks a file against an expected digest. Both
 * paths take a fresh digest from newDigest and end in toHex. checkFileMd5 sends each failure
 * reason through report to an optional MD5CallBack, then returns false.
 */
package cn.selvonia.commons.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要: of a string (resource and cache file names) and of a file (download checks; a
 * resource's code is the MD5 of its content).
 */
public class MD5 {

    /**
     * Hex digits indexed by nibble value, 0 to 15.
     */
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Lower-case hex MD5 of the string's UTF-8 bytes. A null string is digested as "".
     */
    public static String GetMD5Code(String strObj) {
        MessageDigest digest = newDigest();
        // UTF-8 is fixed, so the same text gives the same digest whatever the platform's default
        // charset is.
        byte[] bytes = (strObj == null ? "" : strObj).getBytes(Charset.forName("UTF-8"));
        return toHex(digest.digest(bytes));
    }

    public static boolean checkFileMd5(String filePath, String md5) {
        // The same check with no callback, so a failure only returns false.
        return checkFileMd5(filePath, md5, null);
    }

    /**
     * True when the file exists and its MD5 equals {@code md5} (case ignored). Otherwise the
     * callback, if any, is told why, and the answer is false.
     */
    public static boolean checkFileMd5(String filePath, String md5, MD5CallBack callBack) {
        // A null path is reported as "file not found: null".
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            report(callBack, "file not found: " + filePath);
            return false;
        }
        String actual;
        try {
            actual = fileMd5(file);
        } catch (IOException e) {
            report(callBack, "read failed: " + filePath + " " + e);
            return false;
        }
        // A null md5 never equals the computed hex, so it is reported as a mismatch.
        if (!actual.equalsIgnoreCase(md5)) {
            report(callBack, "md5 mismatch: " + filePath + " expected " + md5 + " got " + actual);
            return false;
        }
        return true;
    }

    private static String fileMd5(File file) throws IOException {
        MessageDigest digest = newDigest();
        // Opened before the try: if the constructor throws, there is nothing to close and the
        // IOException goes up to checkFileMd5, which reports it.
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Only the bytes this read filled are fed in, since the last read usually fills
                // the buffer only partly.
                digest.update(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return toHex(digest.digest());
    }

    private static void report(MD5CallBack callBack, String info) {
        if (callBack != null) {
            callBack.message(info);
        }
    }

    /**
     * A new instance on every call, so concurrent callers never share digest state.
     */
    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // every Java and Android runtime ships MD5
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Shifting a negative byte keeps its sign bits, so the mask keeps only the high
            // nibble. Byte 0xA3 (-93) gives index 10, 'a', and its low nibble gives 3, so the
            // output is "a3".
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
