/*
 * Parses numbers leniently: input that StringU.isEmpty rejects, or that fails to parse, becomes 0
 * instead of throwing. Floats can also be rounded to two decimals. The Safe variants run the same
 * steps as the plain ones.
 */
package cn.alvodex.teacher.util;

import cn.selvonia.commons.tools.StringU;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数字解析器
 */
public class NumberParser {
    /**
     * 将string解析为float.如果字符串不正确,解析失败则返回为0
     */
    public static float parseFloat(String floatAsString) {
        if (StringU.isEmpty(floatAsString)) {
            return 0f;
        }
        try {
            // Float.valueOf also accepts forms such as "1e3" and "NaN", so those do not fall back
            // to 0.
            return Float.valueOf(floatAsString);
        } catch (Exception e) {
            return 0;
        }
    }

    public static float parseFloatSafe(String floatAsString) {
        if (StringU.isEmpty(floatAsString)) {
            return 0f;
        }
        try {
            return Float.valueOf(floatAsString);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 将string解析为int.如果字符串不正确,解析失败则返回为0
     */
    public static int parseInt(String intAsString) {
        if (StringU.isEmpty(intAsString)) {
            return 0;
        }
        try {
            // Decimals like "12.5" and values beyond int range such as "3000000000" throw here and
            // return 0.
            return Integer.valueOf(intAsString);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseIntSafe(String intAsString) {
        if (StringU.isEmpty(intAsString)) {
            return 0;
        }
        try {
            return Integer.valueOf(intAsString);
        } catch (Exception e) {
            return 0;
        }
    }

    public static float formatToTwoDecimals(float num) {
        // Locale.US fixes '.' as the separator so Float.valueOf can read the text back. For
        // example, 3.14159 gives "3.14", and 0.5 gives ".50", which still parses as 0.5.
        DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Float.valueOf(decimalFormat.format(num));
    }
}
