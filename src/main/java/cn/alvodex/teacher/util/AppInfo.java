/*
 * Static helpers that report the app version, device model, device id and active network type for
 * the running app. Every method except getDeviceModel reads through the application context held
 * by CustomApplication, so they work only after that context is set.
 */
package cn.alvodex.teacher.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.countly.AppVersion;
import cn.alvodex.teacher.device.DeviceIds;

/**
 * Facts about the app and the device, read from the application context.
 */
public class AppInfo {

    /**
     * The version name comes from AppVersion, read for the application context and not for any one
     * activity.
     */
    public static String getAppVersion() {
        return AppVersion.getVersionName(CustomApplication.getAppContext());
    }

    /**
     * Build.MODEL is a constant of the platform, so no context is needed here.
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceId() {
        return DeviceIds.getUdid(CustomApplication.getAppContext());
    }

    /**
     * Type name of the active network ("WIFI", "MOBILE" ...), or "NONE" without one.
     */
    public static String getNetworkType() {
        // The connectivity service may be missing, so the null case is handled before it is used.
        ConnectivityManager cm = (ConnectivityManager) CustomApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is connected, and that case falls
        // through to "NONE".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "NONE" : info.getTypeName();
    }
}
