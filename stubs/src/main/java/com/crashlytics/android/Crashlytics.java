/* Stand-in for Crashlytics (not served here): keeps the crash-report keys and user in memory; no report is sent anywhere. */
package com.crashlytics.android;

import java.util.HashMap;
import java.util.Map;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final Map<String, String> KEYS = new HashMap<>();
    private static String userIdentifier;
    private static String userName;

    public static synchronized void setString(String key, String value) {
        KEYS.put(key, value);
    }

    public static synchronized void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static synchronized void setUserName(String name) {
        userName = name;
    }
}
