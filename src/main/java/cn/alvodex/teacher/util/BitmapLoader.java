/*
 * Decodes images from a file path or an application asset, and re-encodes a stream as JPEG.
 * Failures are logged or swallowed instead of thrown, so the decoders yield null. The decoders
 * close the streams they open. The caller keeps ownership of the stream passed to saveToJpeg.
 */
package cn.alvodex.teacher.util;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.alvodex.teacher.error.ErrorLogger;
import org.apache.commons.io.IOUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapLoader {
    /**
     * 以二分之一采样率解码图片文件
     */
    public static Bitmap decodeFileSafe(String strImg) {
        Bitmap bmp = null;
        FileInputStream s = null;
        try {
            // RGB_565 stores 2 bytes per pixel and inSampleSize 2 halves each side. A 2000x1000
            // file therefore decodes to 1000x500, about 1 MB instead of 8 MB at full size in
            // ARGB_8888.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inJustDecodeBounds = false;
            options.inSampleSize = 2;

            try {
                s = new FileInputStream(strImg);
                bmp = BitmapFactory.decodeFileDescriptor(s.getFD(), null, options);
            } catch (Exception e) {
                // A missing file or unreadable descriptor lands here, so the method returns null
                // after reporting. closeQuietly in finally also tolerates a stream that was never
                // opened.
                ErrorLogger.reportError(e);
            }
            return bmp;
        } finally {
            IOUtils.closeQuietly(s);
        }
    }

    /**
     * 加载assets中的图片资源
     */
    public static Bitmap loadAssetBitmap(Activity activity, String assetFileName) {
        AssetManager am = activity.getAssets();
        InputStream is = null;
        BufferedInputStream bis = null;
        BitmapFactory.Options bfo = new BitmapFactory.Options();
        bfo.inPreferredConfig = Bitmap.Config.RGB_565;
        bfo.inJustDecodeBounds = false;
        Bitmap bmp = null;
        try {
            is = am.open(assetFileName);
            bis = new BufferedInputStream(is);
            bmp = BitmapFactory.decodeStream(bis, null, bfo);
        } catch (Exception e) {
        } finally {
            // Decode errors above are swallowed, leaving bmp null. Closing the buffered wrapper
            // first also closes the asset stream, and the second close is harmless.
            try {
                if (bis != null) {
                    bis.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException ioErr) {
                // 关闭失败时不返回图片
                bmp = null;
            }
        }
        return bmp;
    }

    /**
     * 保存图片成jpg格式到文件
     */
    public static void saveToJpeg(File outFile, InputStream inputStream) {
        OutputStream fOutputStream = null;
        Bitmap bmp = null;
        try {
            // decodeStream gives null for undecodable data, and the resulting exception from
            // compress is caught and printed. JPEG quality 100 is the maximum.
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
