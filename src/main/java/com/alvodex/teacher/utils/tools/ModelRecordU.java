/*
 * Gives a one-shot flag per preference key. The first call returns true and stores false, so every
 * later call for that key returns false.
 */
package com.alvodex.teacher.utils.tools;

import android.content.Context;
import cn.selvonia.commons.tools.PreferenceU;

public class ModelRecordU {
    /**
     * 首次登录模块显示action提示
     *
     * @param context Context
     * @param key     key
     */
    public static boolean isFirstShow(Context context, String key) {
        PreferenceU preferenceU = PreferenceU.getInstance(context);
        boolean isFirst = preferenceU.getBoolean(key, true);
        if (isFirst) {
            preferenceU.saveBoolean(key, false);
        } else {
            isFirst = false;
        }
        return isFirst;
    }
}
