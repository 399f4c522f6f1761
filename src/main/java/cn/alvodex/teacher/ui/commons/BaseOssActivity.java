/*
 * Builds and launches the system crop intent for its subclasses. cropIntent is package-visible, so
 * the fragment base reuses it and sends exactly the same extras. A failed launch is reported and
 * swallowed, so the caller simply never receives a crop result.
 */
package cn.alvodex.teacher.ui.commons;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import cn.alvodex.teacher.error.ErrorLogger;

/**
 * Base of the screens that take a picture (camera or gallery), crop it and upload it to OSS
 * (avatar, register, authentication). The crop result comes back to onActivityResult with request
 * code {@link #REQUEST_CROP}.
 */
public abstract class BaseOssActivity extends BaseActivity {

    public static final int REQUEST_CROP = 2;

    /**
     * Opens the system crop screen on source and writes the cropped JPEG to output.
     * aspectX:aspectY is the crop frame's ratio, e.g. 1, 1 for a square; 0 leaves it free.
     */
    protected void cropImage(Uri source, Uri output, int aspectX, int aspectY) {
        try {
            startActivityForResult(cropIntent(source, output, aspectX, aspectY), REQUEST_CROP);
        } catch (Exception e) {
            // No app on the device handles the crop action.
            ErrorLogger.reportError(e);
        }
    }

    static Intent cropIntent(Uri source, Uri output, int aspectX, int aspectY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // Aspect extras are added only when both values are positive; e.g. 4, 3 adds both, while
        // 0, 0 or 4, 0 adds neither and leaves the frame free.
        if (aspectX > 0 && aspectY > 0) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }
        intent.putExtra("scale", true);
        // With return-data false the cropped image comes back only through the output Uri, not as
        // a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The grant flags let the crop app read source and write output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
