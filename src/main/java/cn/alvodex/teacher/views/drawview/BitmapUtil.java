/*
 * Static bitmap helpers: fitting an image onto a new canvas of fixed size, copying one into a new
 * ARGB_8888 bitmap, and encoding one as PNG bytes. Each returns null when given a null bitmap.
 */
package cn.alvodex.teacher.views.drawview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * 使图片匹配到指定大小画布上。
     * @param src  原始图片
     * @param dstWidth 画布的宽
     * @param dstHeight 画布的高
     * @return 新建的画布图片
     */
    public static Bitmap fitToSize(Bitmap src, int dstWidth, int dstHeight) {
        if (null == src) {
            return null;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();

        // A new ARGB_8888 bitmap starts fully transparent, so area the image does not cover stays
        // clear.
        Bitmap bmp = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        if (null != bmp) {

            Canvas c = new Canvas(bmp);

            Rect target = new Rect();
            Rect source = new Rect(0, 0, srcWidth, srcHeight);
            // A small image is drawn unscaled at top-left; a taller one is scaled to the canvas
            // height and centred, e.g. 100x400 into 200x200 gives width 50 at offset 75; a wider
            // one is scaled to the width at the top, e.g. 400x100 gives height 50; one larger both
            // ways is stretched to fill, losing its aspect ratio.
            if (srcWidth <= dstWidth && srcHeight <= dstHeight) {
                target.set(source);
            } else if (srcHeight > dstHeight && srcWidth <= dstWidth) {
                int width = srcWidth * dstHeight / srcHeight;
                int offset = (dstWidth - width) / 2;
                target.set(offset, 0, width + offset, dstHeight);
            } else if (srcHeight <= dstHeight && srcWidth > dstWidth) {
                target.set(0, 0, dstWidth, srcHeight * dstWidth / srcWidth);
            } else if (srcHeight > dstHeight && srcWidth > dstWidth) {
                target.set(0, 0, dstWidth, dstHeight);
            }

            c.drawBitmap(src, source, target, null);
        }
        return bmp;
    }

    public static Bitmap copyBitmap(Bitmap src){
        if(null == src) return null;
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap bmp =  Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if(bmp != null){
            Canvas c = new Canvas(bmp);
            Rect rect = new Rect(0, 0, width, height);
            c.drawBitmap(src, rect, rect, null);

        }
        return bmp;
    }

    public static byte[] toPngBytes(Bitmap bmp) {
        byte[] res = null;
        if (bmp != null) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                res = baos.toByteArray();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return res;
    }
}
