/*
 * Lenient string-to-number parsers. Null, empty or unparsable input yields 0, so a result of 0
 * cannot be told apart from the input "0".
 */
package com.alvodex.teacher.utils.tools;

import cn.selvonia.commons.tools.StringU;

public class NumberU {
    /**
     * String to float
     *
     * @param dValue src
     * @return 0 or float value
     */
    public static float toFloatValueOf(String dValue) {
        float defValue = 0f;
        if (StringU.isEmpty(dValue)) return defValue;
        try {
            // Float.valueOf trims surrounding whitespace, so " 2.5 " gives 2.5.
            defValue = Float.valueOf(dValue);
        } catch (Exception e) {
            //ignore
        }
        return defValue;
    }

    public static int integerValueOf(String dValue) {
        int defValue = 0;
        if (StringU.isEmpty(dValue)) return defValue;
        try {
            // "3.7", or a value above Integer.MAX_VALUE such as "9999999999", yields 0 rather than
            // a truncated number.
            defValue = Integer.valueOf(dValue);
        } catch (Exception e) {
            //ignore
        }
        return defValue;
    }

    public static long toLong(String dValue) {
        long defValue = 0l;
        if (StringU.isEmpty(dValue)) return defValue;
        try {
            // "9999999999" fits a long here, while integerValueOf turns it into 0.
            defValue = Long.valueOf(dValue);
        } catch (Exception e) {
            //ignore
        }
        return defValue;
    }
}
