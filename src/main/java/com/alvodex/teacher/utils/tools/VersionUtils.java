/*
 * Reads this app's version name and code from the package manager and pulls update details out of
 * a server response. Each update getter takes the response text, extracts the section stored under
 * the app's package name, then reads one field with a fallback value. The no-argument getters use
 * the application context, and the others use the context passed in.
 */
package com.alvodex.teacher.utils.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;

public class VersionUtils {

    /**
     * 获取Apk版本信息
     *
     * @param context 上下文对象
     * @return 版本号(string)
     */
    public static String getVersionInfo(Context context) {
        try {
            // Returns name and code together, so name 1.2.0 with code 15 gives 1.2.0(15). If the
            // package lookup fails, the error is printed and null is returned.
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            if (pi != null) {
                return pi.versionName + "(" + pi.versionCode + ")";
            }
        } catch (PackageManager.NameNotFoundException e) {
            BaseException.print(e);
        }
        return null;
    }

    /**
     * 获取版本信息 "version_Name"
     *
     * @return 将获取到的信息转化成string
     */
    public static String getVersionName() {
        String version = null;
        PackageInfo packageInfo = getPackeageInfo();
        if (packageInfo != null) {
            version = packageInfo.versionName;
        }
        return version;
    }

    /**
     * 获取版本信息 "version_Code"
     *
     * @return 将获取到的信息转化成int
     */
    public static int getVersionCode() {
        // Stays 0 when the package info cannot be read, just as getVersionName returns null in
        // that case.
        int version = 0;
        PackageInfo packageInfo = getPackeageInfo();
        if (packageInfo != null) {
            version = packageInfo.versionCode;
        }
        return version;
    }

    /**
     * Shared by the two no-argument getters; after printing the error it returns null when the
     * package is not found.
     */
    private static PackageInfo getPackeageInfo() {
        // 获取包管理者
        PackageInfo packageInfo = null;
        PackageManager pm = TeacherApplication.context().getPackageManager();
        try {
            packageInfo = pm.getPackageInfo(TeacherApplication.context().getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            BaseException.print(e);
        }
        return packageInfo;
    }

    /**
     * 获取Apk versionName
     *
     * @param context 上下文对象
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            if (pi != null) {
                return pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            BaseException.print(e);
        }
        return null;
    }

    /**
     * 获取Apk新版本
     *
     * @param string  网络信息
     * @param context 上下文对象
     */
    public static int getMinimumVersion(String string, Context context) {
        // Reads new_version from the package-name section, passing -1 as the fallback.
        String str_version = JsonU.getString(string, context.getPackageName());
        return JsonU.getInt(str_version, "new_version", -1);
    }

    /**
     * 获取Apk链接地址
     *
     * @param string  网络信息
     * @param context 上下文对象
     * @param type    链接字段名
     */
    public static String getUpdateUrl(String string, Context context, String type) {
        String str_version = JsonU.getString(string, context.getPackageName());
        // type names the field that holds the link, so one method serves every link kind; the
        // fallback is an empty string.
        return JsonU.getString(str_version, type, "");
    }

    /**
     * 是否强制更新 "force_update_id"
     *
     * @param string  网络信息
     * @param context 上下文对象
     */
    public static int getUpdateForce(String string, Context context) {
        String str_version = JsonU.getString(string, context.getPackageName());
        // force_update_id falls back to 0, as channel_id does in getChannelId.
        return JsonU.getInt(str_version, "force_update_id", 0);
    }

    /**
     * 获取更新信息 "message"
     *
     * @param string  网络信息
     * @param context 上下文对象
     */
    public static String getUpdateMessage(String string, Context context) {
        String str_version = JsonU.getString(string, context.getPackageName());
        // Unlike the other getters, the message falls back to the package name itself.
        return JsonU.getString(str_version, "message", context.getPackageName());
    }

    /**
     * 获取更新渠道id  "channel_id"
     *
     * @param string  网络信息
     * @param context 上下文对象
     */
    public static int getChannelId(String string, Context context) {
        String str_version = JsonU.getString(string, context.getPackageName());
        return JsonU.getInt(str_version, "channel_id", 0);
    }
}
