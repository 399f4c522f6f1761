/*
 * Loads the fonts/arial_yinbiao.ttf asset through the application context, creating a new Typeface
 * on every call.
 */
package cn.alvodex.teacher.util;

import android.graphics.Typeface;

import cn.alvodex.teacher.CustomApplication;

/**
 * 本应用内统一本地的 字体处理
 */
public class Typefaces {

    public static Typeface getArialTypeface() {
        return Typeface.createFromAsset(CustomApplication.getAppContext().getAssets(),
                "fonts/arial_yinbiao.ttf");
    }

}
