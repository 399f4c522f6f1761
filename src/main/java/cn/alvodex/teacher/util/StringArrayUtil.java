/*
 * Copies an array into a new ArrayList in the same order. A null array returns null, and an empty
 * one returns an empty list.
 */
package cn.alvodex.teacher.util;

import cn.selvonia.commons.tools.ListU;

import java.util.ArrayList;
import java.util.List;

public class StringArrayUtil extends ListU {
    public static List<String> toList(String[] array) {
        List<String> list = new ArrayList<>();
        if (array == null) {
            return null;
        }
        for (String s : array) {
            list.add(s);
        }
        return list;
    }
}
