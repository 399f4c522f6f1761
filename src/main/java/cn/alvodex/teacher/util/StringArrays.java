/*
 * Converts an object array into a string array of each element's toString(), and gives an empty
 * array for null or empty input.
 */
package cn.alvodex.teacher.util;

import cn.selvonia.commons.tools.StringU;

public class StringArrays extends StringU {
    /**
     * Array转String[]
     */
    public static String[] toStringArray(Object[] src) {
        if (src == null) {
            return new String[0];
        }
        if (src.length == 0) {
            return new String[0];
        }
        String[] result = new String[src.length];
        for (int i = 0; i < src.length; i++) {
            // Elements must be non-null, since toString() is called on each one.
            result[i] = src[i].toString();
        }
        return result;
    }

}
