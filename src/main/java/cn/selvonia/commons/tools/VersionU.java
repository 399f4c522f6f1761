/*
 * Reads this app's version code and version name from the package manager, falling back to 0 and
 * "" when the lookup fails.
 */
package cn.selvonia.commons.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息 (from the package manager).
 */
public class VersionU {

    /**
     * versionCode of this app; 0 if the package manager does not know it.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * versionName of this app; "" if unknown.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 request only the basic package info, which already holds both version
            // fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is the only failure caught; both getters turn this null into
            // their defaults.
            return null;
        }
    }
}
