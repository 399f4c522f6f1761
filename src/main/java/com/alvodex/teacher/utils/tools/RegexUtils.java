/*
 * Decides whether text ends like a finished sentence by matching its trimmed form against one
 * pattern.
 */
package com.alvodex.teacher.utils.tools;

import cn.selvonia.commons.tools.StringU;

/**
 * 正则工具. The other text helpers of the old course pages are in cn.alvodex.teacher.util.RegexHelper.
 */
public class RegexUtils {

    /**
     * True when the text ends a sentence: its last character, closing quotes and brackets aside,
     * is . ! or ? (or the Chinese 。！？). Empty text does not.
     */
    public static boolean isSentenceEnd(String text) {
        if (StringU.isEmpty(text)) {
            return false;
        }
        // (?s) lets . span newlines, and trailing spaces are trimmed first, so "Done! " and "好。”"
        // return true while "Hi" returns false; … also counts.
        return text.trim().matches("(?s).*[.!?。！？…][\"'”’)）\\]]*$");
    }
}
