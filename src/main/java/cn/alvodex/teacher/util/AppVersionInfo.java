/*
 * Reads the installed app's version from the package manager and picks per-app update settings out
 * of a JSON configuration string. Each config getter first takes the value stored under this app's
 * package name in the given JSON, then reads one field from it. One shared document can therefore
 * hold settings for several packages.
 */
package cn.alvodex.teacher.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.alvodex.teacher.error.ErrorLogger;

public class AppVersionInfo {

    /**
     * Formats the result as versionName(versionCode); for example, name 2.1 with code 21 gives
     * "2.1(21)". If the app's own package can't be looked up, the exception is reported and null
     * is returned.
     */
    public static String getVersionInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            String pkName = context.getPackageName();
            packageInfo = context.getPackageManager().getPackageInfo(pkName,
                    PackageManager.GET_CONFIGURATIONS);
            if (packageInfo != null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(packageInfo.versionName).append("(").append(packageInfo.versionCode).append(")");

                return stringBuilder.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.reportError(e);
        }

        return null;
    }

    public static int getNewVersion(String jsonString, Context context) {
        String enableAppsJson = JsonFileWriter.getString(jsonString, context.getPackageName());
        // 0 is passed as the fallback value for new_version.
        return JsonFileWriter.getInt(enableAppsJson, "new_version", 0);
    }

    public static String getConfigValue(String jsonString, Context context, String key) {
        String enableAppsJson = JsonFileWriter.getString(jsonString, context.getPackageName());
        return JsonFileWriter.getString(enableAppsJson, key, "");
    }

    public static String getMessage(String jsonString, Context context) {
        String enableAppsJson = JsonFileWriter.getString(jsonString, context.getPackageName());
        // The fallback passed for message, patch and other keys is an empty string.
        return JsonFileWriter.getString(enableAppsJson, "message", "");

    }

    public static String getPatch(String jsonString, Context context) {
        String enableAppsJson = JsonFileWriter.getString(jsonString, context.getPackageName());
        return JsonFileWriter.getString(enableAppsJson, "patch", "");

    }


}
