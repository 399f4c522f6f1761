/*
 * Holds one helper that turns a source picture, an output location and an aspect ratio into a crop
 * request and starts it for a result.
 */
package com.alvodex.teacher.ui.commons;

import android.content.Intent;
import android.net.Uri;

/**
 * Base of the old screens that crop a picture before uploading it to OSS (avatar, register).
 * forwardCrop opens the system crop screen; its result comes back with request code 2 and the
 * cropped picture in the output file.
 */
public abstract class BaseOssActivity extends BaseActivity {

    /** Request code of the crop screen's result. */
    protected static final int REQUEST_CROP = 2;

    /**
     * Crops the picture at source into output, with the given aspect ratio, at most 300 px wide.
     */
    public void forwardCrop(Uri source, Uri output, int aspectX, int aspectY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", 300);
        // The height follows the ratio with integer division: 4:3 gives 300*3/4 = 225 and 16:9
        // gives 168; an aspectX of 0 is divided as 1, giving 300*aspectY.
        intent.putExtra("outputY", 300 * aspectY / Math.max(1, aspectX));
        intent.putExtra("scale", true);
        // The picture is not returned inside the result intent; only the output file holds it.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, output);
        // The crop screen needs read access to source and write access to output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // If no app can handle the crop, nothing starts and no result comes back.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CROP);
        }
    }
}
