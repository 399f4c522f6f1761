/*
 * Adds emoji and Chinese-character tests to commons-lang3 StringUtils, whose static helpers
 * callers reach through this subclass. stripEmoji walks the text by code point and collects what
 * isEmojiCodePoint accepts. isChinese walks the text by char and stops at the first char found in
 * a CJK ideograph block.
 */
package cn.selvonia.commons.tools;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串工具: the null-safe helpers of commons-lang3 StringUtils (isEmpty, equals, split,
 * substringAfter, removePattern ...) plus the app's checks for Chinese text and emoji.
 */
public class StringU extends StringUtils {

    /**
     * Returns the emoji and other symbol characters found in the text, in order, or "" when
     * there are none (or the text is null). Callers treat a non-empty result as "not allowed".
     */
    public static String stripEmoji(String source) {
        // isEmpty is the inherited one, true for both null and "".
        if (isEmpty(source)) {
            return "";
        }
        StringBuilder found = new StringBuilder();
        int i = 0;
        while (i < source.length()) {
            // codePointAt joins a surrogate pair into one code point and charCount then skips both
            // chars, so a two-char emoji is kept whole and tested once.
            int codePoint = source.codePointAt(i);
            if (isEmojiCodePoint(codePoint)) {
                found.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return found.toString();
    }

    /**
     * Emoji live outside the basic plane (surrogate pairs) or in the symbol, dingbat and
     * variation-selector blocks of it.
     */
    private static boolean isEmojiCodePoint(int codePoint) {
        // Every character above U+FFFF counts, whether or not it is an emoji, and so do the listed
        // basic-plane symbols.
        return Character.isSupplementaryCodePoint(codePoint)
                || codePoint == 0x00A9 || codePoint == 0x00AE           // (c) (r)
                || codePoint == 0x2122 || codePoint == 0x2139           // tm, information
                || (codePoint >= 0x2190 && codePoint <= 0x21FF)         // arrows
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)         // misc technical (watch, hourglass)
                || codePoint == 0x24C2                                  // circled M
                || (codePoint >= 0x25A0 && codePoint <= 0x27BF)         // shapes, misc symbols, dingbats
                || (codePoint >= 0x2934 && codePoint <= 0x2935)
                || (codePoint >= 0x2B05 && codePoint <= 0x2B55)         // arrows, stars, circles
                || codePoint == 0x3030 || codePoint == 0x303D
                || codePoint == 0x3297 || codePoint == 0x3299           // circled ideographs
                || codePoint == 0x200D                                  // zero width joiner
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F);        // variation selectors
    }

    /**
     * True when the text holds at least one Chinese character (CJK ideograph).
     */
    public static boolean isChinese(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // The test is per char, so an ideograph above U+FFFF, held as a surrogate pair, is not
            // found. Chinese punctuation such as "，" lies outside these blocks and does not count
            // either.
            if (isChineseChar(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否包含汉字; same test as {@link #isChinese(String)}.
     */
    public static boolean containChinese(String str) {
        return isChinese(str);
    }

    private static boolean isChineseChar(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }

    /**
     * Each element's toString(); a null element stays null. A null array gives an empty array.
     */
    public static String[] listToStringArray(Object[] src) {
        if (src == null) {
            return new String[0];
        }
        String[] result = new String[src.length];
        for (int i = 0; i < src.length; i++) {
            // Example: {1, null, "a"} gives {"1", null, "a"}.
            result[i] = src[i] == null ? null : src[i].toString();
        }
        return result;
    }
}
