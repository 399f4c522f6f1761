/*
 * One static test for blank text; trim removes leading and trailing characters up to the space, so
 * tabs or spaces alone count.
 */
package cn.jiguang.util;

/**
 * String checks of the push HTTP helper.
 */
public class StringUtils2 {

    /**
     * True for null, "" and text of white space only.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
