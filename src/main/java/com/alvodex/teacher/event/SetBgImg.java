/*
 * Holds only the bitmap reference, so the sender and subscribers share one Bitmap object.
 */
package com.alvodex.teacher.event;

import android.graphics.Bitmap;

/**
 * 设置首页背景图（模糊处理前的原图）
 */
public class SetBgImg {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
