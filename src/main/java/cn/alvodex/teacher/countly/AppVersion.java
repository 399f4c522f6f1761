/*
 * Reads the installed package's versionName, falling back to "1.0".
 */
package cn.alvodex.teacher.countly;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version of the installed app package.
 */
public class AppVersion {

    /**
     * versionName of the package, or "1.0" when the package manager does not know it.
     */
    public static String getVersionName(Context context) {
        // Both a missing package and a null versionName give "1.0", so callers never get null.
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "1.0" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0";
        }
    }
}
