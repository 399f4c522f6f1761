/*
 * An AsyncTask that decodes the image at path, scaled to the given width and height, into a
 * PhotoView. A progress bar covers the view during the decode when the picture carries a rotation.
 * A decoded bitmap is cached under its path; otherwise a bundled drawable is shown instead.
 */
package com.alvodex.teacher.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.alvodex.teacher.R;
import com.alvodex.teacher.easemob.EasemobCache;
import com.easemob.util.ImageUtils;

import uk.co.senab.photoview.PhotoView;

public class PhotoLoadTask extends AsyncTask {

    private Context context;
    private String path;
    private PhotoView photoView;
    private ProgressBar progressBar;
    private int width, height;

    @Override
    protected Object doInBackground(Object[] objects) {
        return decodeImage((Void[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        showBitmap((Bitmap) o);
    }

    public PhotoLoadTask(Context context, String path, PhotoView photoView, ProgressBar progressBar, int width, int height) {
        this.context = context;
        this.path = path;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The rotation degree is read on the UI thread before decoding. A nonzero degree shows the
        // spinner and hides the view until showBitmap runs, while zero shows the view at once.
        int degree = ImageUtils.readPictureDegree(path);
        if (degree != 0) {
            progressBar.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.INVISIBLE);
        }else{
            progressBar.setVisibility(View.INVISIBLE);
            photoView.setVisibility(View.VISIBLE);
        }

    }

    protected Bitmap decodeImage(Void... params) {
        // The width and height given to the constructor bound the decoded size.
        Bitmap bitmap = ImageUtils.decodeScaleImage(path, width, height);
        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        progressBar.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);

        // Only a real decode is cached; the fallback drawable is shown but never stored under
        // path.
        if (bitmap != null) {
            EasemobCache.getInstance().put(path, bitmap);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.signin_local_gallry);
        }
        photoView.setImageBitmap(bitmap);
    }
}
