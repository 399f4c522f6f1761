/*
 * Static picture helpers that hand their work to BitmapUtil and BlurPostprocessor.
 */
package com.alvodex.teacher.utils.tools;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.alvodex.teacher.util.BitmapUtil;
import cn.selvonia.commons.fresco.BlurPostprocessor;

import java.io.File;
import java.io.InputStream;

/**
 * 图片工具 of the old screens. Decoding, cropping, reflections and saving to a file are in
 * cn.alvodex.teacher.util.BitmapUtil.
 */
public class ImageUtils {

    /** Saves the picture read from the stream as the temp jpg (FilePathU.getTempFilePath). */
    public static void saveToFile(InputStream inputStream) {
        BitmapUtil.saveToJpeg(new File(FilePathU.getTempFilePath()), inputStream);
    }

    /**
     * Shows a blurred copy of the bitmap in the view: the bitmap is scaled down to an eighth and
     * box-blurred by BlurPostprocessor (radius 4), which looks like a strong gaussian blur once
     * stretched. A null bitmap or view does nothing.
     */
    public static void blur(Bitmap bitmap, ImageView view) {
        if (bitmap == null || view == null) {
            return;
        }
        int w = Math.max(1, bitmap.getWidth() / 8);
        int h = Math.max(1, bitmap.getHeight() / 8);
        // The copy gives a mutable ARGB_8888 bitmap, since the postprocessor writes its blurred
        // pixels into it. A 1200×800 bitmap becomes 150×100 here, and never less than 1×1.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        new BlurPostprocessor(4).process(small);
        // The view receives the small blurred bitmap; the original passed in is left unchanged.
        view.setImageBitmap(small);
    }
}
