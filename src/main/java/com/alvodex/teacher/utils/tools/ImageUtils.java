package com.alvodex.teacher.utils.tools;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.alvodex.teacher.util.BitmapUtil;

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
     * box-blurred (radius 4, three passes), which looks like a strong gaussian blur once stretched.
     * A null bitmap or view does nothing.
     */
    public static void blur(Bitmap bitmap, ImageView view) {
        if (bitmap == null || view == null) {
            return;
        }
        int w = Math.max(1, bitmap.getWidth() / 8);
        int h = Math.max(1, bitmap.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            pixels = boxBlur(pixels, w, h, 4, true);
            pixels = boxBlur(pixels, w, h, 4, false);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        view.setImageBitmap(small);
    }

    /** One box-blur pass along rows (horizontal) or columns. */
    private static int[] boxBlur(int[] in, int w, int h, int radius, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        return out;
    }
}
