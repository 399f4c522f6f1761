/*
 * Supplies the user-details part of a request; getDataForRequest always returns the empty string,
 * so it adds nothing.
 */
package com.alvodex.teacher.countly;

/**
 * 用户资料 sent with a session; none is kept by this app, so there is nothing to send.
 */
class UserData {

    /** The "&user_details=..." part of a request, or "" when there is no user data. */
    static String getDataForRequest() {
        return "";
    }
}
