/*
 * Static helpers for device fields; neither holds any state.
 */
package com.alvodex.teacher.countly;

import android.content.Context;

import cn.alvodex.teacher.countly.AppVersion;

import java.util.Locale;

/**
 * 设备信息 sent with the statistics.
 */
public class DeviceInfo {

    /** The default locale as language_COUNTRY, e.g. zh_CN. */
    public static String getLocale() {
        Locale locale = Locale.getDefault();
        // Locale.getCountry gives an empty string when the locale has no country, so the result is
        // then, for example, "en_", because the underscore is always added.
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /** The app's version name, or "1.0" when it can't be read. */
    public static String getAppVersion(Context context) {
        // Forwards to AppVersion.getVersionName.
        return AppVersion.getVersionName(context);
    }
}
