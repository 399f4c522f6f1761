/*
 * Static bitmap helpers for scaling, sampled decoding, a faded reflection, rounded corners, center
 * cropping to an aspect ratio and JPEG re-encoding. scaleToSize turns target sizes into ratios for
 * scaleBitmap. decodeResource calls decodeResourceSampled with -1 to keep the default sample size.
 * Results are built with createBitmap or drawn on a Canvas. Only cropCenter may recycle its
 * source, and only when asked.
 */
package cn.alvodex.teacher.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import cn.alvodex.teacher.error.ErrorLogger;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtil {

    /**
     * 伸缩图片
     */
    public static Bitmap scaleToSize(final Bitmap bitmap, final int newWidth, final int newHeight) {
        // Ratios are target over source, e.g. 400x200 to 200x200 gives 0.5 and 1.0. The bitmap
        // must be non-null here, because the null check in scaleBitmap comes after these
        // divisions.
        float scaleX = (float) newWidth / bitmap.getWidth();
        float scaleY = (float) newHeight / bitmap.getHeight();
        return scaleBitmap(bitmap, scaleX, scaleY);
    }

    /**
     * 伸缩图片
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float x, float y) {
        if (bitmap == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(x, y);
        // Filtering set to true smooths the resampled pixels when scaling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                true);
    }

    /**
     * 以二分之一采样率解码图片文件
     */
    public static Bitmap decodeFileSampled(String strImg) {
        // Same decode as BitmapLoader.decodeFileSafe: RGB_565 at half width and half height,
        // returning null after reporting on failure.
        Bitmap bmp = null;
        FileInputStream s = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inJustDecodeBounds = false;
            options.inSampleSize = 2;
            try {
                s = new FileInputStream(strImg);
                bmp = BitmapFactory.decodeFileDescriptor(s.getFD(), null, options);
            } catch (Exception e) {
                ErrorLogger.reportError(e);
            }
            return bmp;
        } finally {
            IOUtils.closeQuietly(s);
        }
    }

    /**
     * Decodes a raw resource into a bitmap.
     */
    public static Bitmap decodeResource(Activity activity, int resId) {
        Bitmap decodeResourceSample = decodeResourceSampled(activity, resId, -1);
        return decodeResourceSample;
    }

    /**
     * Decodes a raw resource into a bitmap; a sample size of -1 keeps the default.
     */
    public static Bitmap decodeResourceSampled(Activity activity, int resId,
            int sampleSize) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inPurgeable and inInputShareable let older Android releases reclaim and re-decode pixel
        // memory; newer releases ignore them. Any sampleSize other than -1 is applied as given.
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        if (sampleSize != (-1)) {
            options.inSampleSize = sampleSize;
        }
        InputStream is = null;
        try {
            is = activity.getResources().openRawResource(resId);
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
        } finally {
            IOUtils.closeQuietly(is);
        }
        return bitmap;
    }

    /**
     * 获得倒影
     */
    public static Bitmap createReflection(Bitmap originalImage, int reflectionHeight) {
        int width = originalImage.getWidth();
        int height = originalImage.getHeight();

        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);

        // Clamping keeps the source rectangle inside the image: with height 100 and
        // reflectionHeight 150, rows 0 to 99 are flipped. reflectionHeight must still be positive
        // for createBitmap.
        if (reflectionHeight > height) {
            reflectionHeight = height;
        }

        // The rectangle starts at height - reflectionHeight, so only the bottom strip is taken,
        // and preScale(1, -1) mirrors it top to bottom.
        Bitmap reflectionImage = Bitmap
                .createBitmap(originalImage, 0, height - reflectionHeight, width, reflectionHeight,
                        matrix, false);

        Bitmap bitmapWithReflection = Bitmap.createBitmap(width, reflectionHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapWithReflection);
        canvas.drawBitmap(reflectionImage, 0, 0, null);

        Paint paint = new Paint();
        // DST_IN keeps the drawn reflection but multiplies its alpha by the gradient's alpha. The
        // strip fades from alpha 0x50 (80 of 255) at the top to fully transparent at the bottom.
        // The result holds only the reflection, not the original image.
        LinearGradient shader = new LinearGradient(0, 0, 0, bitmapWithReflection.getHeight() + 1,
                0x50FFFFFF, 0x00FFFFFF, Shader.TileMode.MIRROR);
        paint.setShader(shader);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, 0, width, bitmapWithReflection.getHeight(), paint);
        return bitmapWithReflection;
    }

    /**
     * Bitmap 圆角效果
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, float roundPx) {
        // ARGB_4444 keeps an alpha channel for the transparent corners at 2 bytes per pixel.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // The rounded rectangle acts as a mask: SRC_IN then draws the source only where this
        // opaque shape was painted, so its color never shows.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * 从中心裁减图片. Center-crops the given Bitmap.
     *
     * @param source 原图片
     * @param width 裁减的宽度
     * @param height 裁减的高度
     * @param recycle 是否回收
     */
    public static Bitmap cropCenter(Bitmap source, int width, int height, boolean recycle) {
        // The crop keeps the target aspect ratio, not its size. For a 400x300 source and 100x100
        // target, the wide branch first gives result_Height 400. That exceeds 300, so the width
        // becomes 300 and x = 50, a centered 300x300 region.
        if (source == null) {
            return null;
        }

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int x = 0;
        int y = 0;
        int result_width = sourceWidth;
        int result_Height = sourceHeight;

        if (sourceWidth > sourceHeight) { // 图片的宽大于高
            result_Height = height * sourceWidth / width; // 按同比例高度
            if (sourceHeight > result_Height) { // 图片的高大于按比例的高度
                y = (sourceHeight - result_Height) / 2; // 从图片的中部开始裁减
            } else { // 图片的高不大于按比例的高度
                result_width = width * sourceHeight / height; // 调整宽度
                result_Height = sourceHeight; // 结果高度
                x = (sourceWidth - result_width) / 2; // 起始宽度
            }
        } else { // 图片的高不小于宽
            // For a 300x400 source and 100x100 target, result_width 400 exceeds 300, so the height
            // becomes 300 and y = 50.
            result_width = sourceHeight * width / height; // 按比例宽度
            if (sourceWidth <= result_width) { // 图片的宽不大于按比例的宽度
                result_Height = height * sourceWidth / width;
                result_width = sourceWidth;
                y = (sourceHeight - result_Height) / 2;
            } else { //图片的宽大于按比例的宽度
                x = (sourceWidth - result_width) / 2;
                result_Height = sourceHeight;
            }
        }

        Bitmap cropBitmap = Bitmap.createBitmap(source, x, y, result_width, result_Height, null,
                false);
        // The equality check stops recycling when createBitmap handed back the source itself,
        // which would leave the caller with a recycled result.
        if (recycle && source != null && !source.equals(cropBitmap) && !source.isRecycled()) {
            source.recycle();
        }
        return cropBitmap;
    }

    /**
     * 保存图片成jpg格式到文件
     */
    public static void saveToJpeg(File outFile, InputStream inputStream) {
        // Same as BitmapLoader.saveToJpeg: the caller keeps ownership of inputStream, and the
        // decoded bitmap is recycled once written.
        OutputStream fOutputStream = null;
        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeStream(inputStream, null, null);
            fOutputStream = new FileOutputStream(outFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
            fOutputStream.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (bmp != null) {
                bmp.recycle();
            }
        }
    }
}
