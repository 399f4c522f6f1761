package com.alvodex.teacher.utils.tools;

import cn.selvonia.commons.tools.StringU;

/**
 * 分割工具类
 */
public class SplitU {


    /**
     * Keeps the text before the first Chinese character, cut at its last space, or at the space
     * before its last dot if any. Example: "abc def 中" gives "abc def". Text without a Chinese
     * character is cut as if one followed it, so "abc def" gives "abc def" too.
     */
    public static String splitDefinition(String definition){
        String definitionCurrent = cn.selvonia.commons.tools.StringU.isEmpty(definition) ? "":definition;
        if (definitionCurrent.length() > 0){
            int chinesePosition = getChinesePosition(definitionCurrent);
            if (chinesePosition == 0 && getChinesePosition(" " + definitionCurrent) == 0) {
                definitionCurrent += " ";
                chinesePosition = definitionCurrent.length();
            }
            String sub = definitionCurrent.substring(0, chinesePosition);
            if (sub.contains(".")) {
                String temp = sub.substring(0, sub.lastIndexOf("."));
                if (temp.contains(" ")) {
                    definitionCurrent = temp.substring(0, temp.lastIndexOf(" "));
                } else {
                    definitionCurrent = sub;
                }
            } else if (sub.contains(" ")) {
                definitionCurrent = sub.substring(0, sub.lastIndexOf(" "));
            }else{
                definitionCurrent = sub;
            }
        }
        return definitionCurrent;
    }

    /**
     * Returns 0 when no character lies strictly between 一 and 龥.
     */
    public static int getChinesePosition(String text) {
        int index = 0;
        for (int i = 0; i < text.length(); i++) {
            String w = text.substring(i, i + 1);
            if (w.compareTo("一") > 0 && w.compareTo("龥") < 0) {
                index = i;
                break;
            }
        }
        return index;
    }


}
