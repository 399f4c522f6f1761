package cn.alvodex.teacher.util;

import cn.selvonia.commons.tools.StringU;

/**
 * 截取课件名称中第一个中文字符之前的部分
 */
public class NameTrimmer {
    /**
     * Keeps the part before the first Chinese character; a name without one is cut as if one
     * followed it. With a dot, the name is only shortened if the part before the last dot has
     * a space. For example, "Unit 1 课件" gives "Unit 1".
     */
    public static String trimAfterChinese(String originName) {
        if (StringU.isEmpty(originName)) return "";
        int index = findFirstChineseIndex(originName);
        if (index == 0 && findFirstChineseIndex(" " + originName) == 0) {
            originName += " ";
            index = originName.length();
        }
        String name = originName.substring(0, index);
        if (name.contains(".")) {
            String trimmed = name.substring(0, name.lastIndexOf("."));
            if (trimmed.contains(" ")) {
                name = trimmed.substring(0, trimmed.lastIndexOf(" "));
            }
        } else {
            if (name.contains(" ")) {
                name = name.substring(0, name.lastIndexOf(" "));
            }
        }
        return name;
    }

    public static int findFirstChineseIndex(String name) {
        int index = 0;
        // 将该字符串中的字取出
        for (int i = 0; i < name.length(); i++) {
            String word = name.substring(i, i + 1);
            // 如果字符为中文字符
            if (word.compareTo("一") > 0 && word.compareTo("龥") < 0) {
                index = i;
                break;
            }
        }
        return index;
    }
}
