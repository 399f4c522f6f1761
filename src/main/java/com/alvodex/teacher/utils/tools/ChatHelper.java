/*
 * Process-wide static holder for a chat open flag and a user id string, starting as false and
 * empty; values last until set again or the process ends.
 */
package com.alvodex.teacher.utils.tools;

public class ChatHelper {
    private static boolean isOpen = false;
    private static String userid = "";

    public static boolean isOpen() {
        return isOpen;
    }

    public static void setIsOpen(boolean isOpen) {
        ChatHelper.isOpen = isOpen;
    }

    public static String getUserid() {
        return userid;
    }

    public static void setUserid(String userid) {
        ChatHelper.userid = userid;
    }
}
