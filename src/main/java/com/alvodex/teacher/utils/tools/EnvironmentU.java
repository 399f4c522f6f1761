/*
 * Finds the app's external cache directory and reports whether external storage is mounted.
 */
package com.alvodex.teacher.utils.tools;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import cn.selvonia.commons.tools.StringU;

/**
 * 环境变量
 */
public class EnvironmentU {
    
    /**
     * 获取外部存储器
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static File getExternalCacheDir(Context context) {
        // API > 8 环境下
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            // Above API level 8 the platform method is used; at level 8 itself the path is built
            // by hand below.
            return context.getExternalCacheDir();
        }
        String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }
    
    /**
     * 判断是否存在sdcard
     */
    public static boolean isExitsSdcard() {
        // Only the exact MEDIA_MOUNTED state counts, so read-only storage gives false.
        if (StringU.equals(Environment.getExternalStorageState(), android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
}
