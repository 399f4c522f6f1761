/*
 * Loads Typefaces from the application's assets. Paths are relative to the assets root, and each
 * call builds a new Typeface with no caching.
 */
package com.alvodex.teacher.utils.tools;

import android.graphics.Typeface;

import com.alvodex.teacher.TeacherApplication;

public class FontU {
    /**
     * 获得自定留字体
     *
     * @param fontName 字体名称
     */
    public static Typeface getCustomFont(String fontName) {
        return Typeface
                .createFromAsset(TeacherApplication.context().getAssets(), fontName);
    }

    public static Typeface getYinbiaoFont() {
        return Typeface
                .createFromAsset(TeacherApplication.context().getAssets(), "fonts/arial_yinbiao.ttf");
    }
}
