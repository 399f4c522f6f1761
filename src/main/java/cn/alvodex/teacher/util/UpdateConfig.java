/*
 * Reads update settings for this app through BaseJson from a JSON document keyed by package name,
 * and inherits further version helpers from VersionU.
 */
package cn.alvodex.teacher.util;

import android.content.Context;

import com.alvodex.teacher.utils.tools.BaseJson;
import cn.selvonia.commons.tools.VersionU;

/**
 * 封装版本相关的方法
 */
public class UpdateConfig extends VersionU {

    public static int getNewVersion(String jsonString, Context context) {
        String enableAppsJson = BaseJson.getString(jsonString, context.getPackageName());
        return BaseJson.getInt(enableAppsJson, "new_version", 0);
    }

    public static String getConfigValue(String jsonString, Context context, String key) {
        String enableAppsJson = BaseJson.getString(jsonString, context.getPackageName());
        return BaseJson.getString(enableAppsJson, key, "");
    }

    public static int getForceUpdateId(String jsonString, Context context) {
        String enableAppsJson = BaseJson.getString(jsonString, context.getPackageName());
        // 0 is passed as the fallback value for force_update_id.
        return BaseJson.getInt(enableAppsJson, "force_update_id", 0);
    }

    public static String getMessage(String jsonString, Context context) {
        String enableAppsJson = BaseJson.getString(jsonString, context.getPackageName());
        // Unlike the other getters here, the fallback message is the package name rather than an
        // empty string.
        return BaseJson.getString(enableAppsJson, "message", context.getPackageName());
    }
}
