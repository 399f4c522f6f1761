/*
 * toPinyin walks the text one char at a time. ASCII chars pass through, and every other char goes
 * to initialOf. initialOf encodes the char as GB2312, rebuilds its two-byte code and scans CODES
 * from the top for the last start at or below that code. The class is shared as a lazily made
 * singleton and keeps no per-call state.
 */
package com.alvodex.teacher.tools;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母, for sorting contacts by letter: each Chinese character of the GB2312 set
 * becomes the upper-case initial of its pinyin (found from the GB2312 code ranges, which are in
 * pinyin order); other characters are kept as they are. "张三" gives "ZS", "Tom" stays "Tom".
 */
public class PinyinConverter {

    private static final Charset GB2312 = Charset.forName("GB2312");

    /** First GB2312 code of each initial, A to Z (I, U and V start no syllable). */
    private static final int[] CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA,
            0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    private static PinyinConverter instance;

    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    public String toPinyin(String text) {
        if (text == null) {
            // A null input gives an empty string rather than an exception.
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(c < 0x80 ? c : initialOf(c));
        }
        return sb.toString();
    }

    private char initialOf(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        // A char that encodes to a single byte, such as one GB2312 can't map, is kept unchanged.
        if (bytes.length < 2) {
            return c;
        }
        // Joins the two bytes big-endian; masking with 0xff stops sign extension for bytes above
        // 0x7F.
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code < CODES[0] || code > 0xD7F9) {
            // not in the pinyin-ordered level-1 characters of GB2312
            return c;
        }
        // Scans downward from Z so that the first start not above the code wins. For example,
        // 0xB1A0 is below 0xB2C1 but not below 0xB0C5, so the loop stops there and gives 'B'.
        for (int i = LETTERS.length - 1; i >= 0; i--) {
            if (code >= CODES[i]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}
