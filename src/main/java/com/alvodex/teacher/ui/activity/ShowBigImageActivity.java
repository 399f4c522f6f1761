/*
 * Shows one image full screen, choosing its source from the launching intent: a local file given
 * by "uri", else a download of "remotepath", else a default drawable. A local file is served from
 * a bitmap cache keyed by its path or decoded by a PhotoLoadTask in the background. A download
 * runs on a new thread, and its callback posts decoding, caching and progress-dialog updates back
 * to the UI thread through the shared localFilePath, bitmap, loaded and progressDialog fields.
 * Tapping the image or the return button closes the screen, and back reports RESULT_OK only after
 * a downloaded image was shown.
 */
package com.alvodex.teacher.ui.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;

import com.alvodex.teacher.R;
import com.alvodex.teacher.easemob.EasemobCache;
import com.alvodex.teacher.task.PhotoLoadTask;
import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;
import com.easemob.util.ImageUtils;
import com.easemob.util.PathUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import uk.co.senab.photoview.PhotoView;

/**
 * 下载显示大图
 */
public class ShowBigImageActivity extends BaseActivity {

    @BindView(R.id.image)
    PhotoView image;
    @BindView(R.id.pb_load_local)
    ProgressBar pbLoadLocal;
    @BindView(R.id.ib_show_big_return)
    ImageButton ibShowBigReturn;
    /**
     * Set by downloadImage before the download thread starts, then read by its callbacks as the
     * destination file.
     */
    private String localFilePath;
    private Bitmap bitmap;
    /**
     * True only after a downloaded file decodes; a cached or locally loaded image leaves it false.
     */
    private boolean loaded;

    @Override
    protected void bindViews() {
        // This replaces the field initializer: with no "default_image" extra the fallback is
        // default_avator, not default_image.
        defaultImageRes = getIntent().getIntExtra("default_image", R.drawable.default_avator);
        Uri imageUri = (Uri) getIntent().getParcelableExtra("uri");
        String remotePath = getIntent().getExtras().getString("remotepath");
        String secretKey = getIntent().getExtras().getString("secret");
        // 本地存在，直接显示本地的图片
        if (imageUri != null && new File(imageUri.getPath()).exists()) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Uses the same path key that a successful download stores under, so a hit is shown
            // without decoding again.
            bitmap = EasemobCache.getInstance().get(imageUri.getPath());
            if (bitmap == null) {
                PhotoLoadTask photoLoadTask = new PhotoLoadTask(this, imageUri.getPath(),
                        image, pbLoadLocal, 640, 960);
                // From API 11 onward execute() runs tasks one at a time, so the shared thread pool
                // is requested; executeOnExecutor does not exist below API 11, hence plain
                // execute() there.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    photoLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    photoLoadTask.execute();
                }
            } else {
                image.setImageBitmap(bitmap);
            }
        } else if (remotePath != null) { // 去服务器下载图片

            // The share-secret header is added only for a non-null, non-empty secret; otherwise
            // the request carries no parameters.
            Map<String, String> maps = new HashMap<String, String>();
            if (!TextUtils.isEmpty(secretKey)) {
                maps.put("share-secret", secretKey);
            }
            downloadImage(remotePath, maps);
        } else {
            image.setImageResource(defaultImageRes);
        }
    }

    private void onImageClick(Void v) {
        finish();
    }
    private void onReturnClick(Void v) {
        finish();
    }

    @Override
    public void bindClickListeners() {
        // throttleFirst lets the first click through and drops any others in the next 500 ms, so a
        // double tap calls finish only once; stream errors go to ErrorLogger.
        RxView.clicks(image)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onImageClick, ErrorLogger::reportError);
        RxView.clicks(ibShowBigReturn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onReturnClick, ErrorLogger::reportError);
    }

    /**
     * Keeps only the text after the last "/" and joins it to the image directory, e.g. "a/b/c.jpg"
     * and "c.jpg" both become "<imageDir>/c.jpg", so remote paths with the same file name share
     * one local file.
     */
    public String getLocalImagePath(String remoteFilePath) {
        String path;
        if (remoteFilePath.contains("/")) {
            path = remoteFilePath.substring(remoteFilePath.lastIndexOf("/") + 1);
            path = PathUtil.getInstance().getImagePath().getAbsolutePath() + "/" + path;
        } else {
            path = PathUtil.getInstance().getImagePath().getAbsolutePath() + "/" + remoteFilePath;
        }

        return path;
    }

    private void downloadImage(final String remoteFilePath, final Map<String, String> param) {
        String str1 = getResources().getString(R.string.Download_the_pictures);
        // The dialog is created before the thread starts and is dismissed by either callback.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(str1);
        progressDialog.show();
        localFilePath = getLocalImagePath(remoteFilePath);

        final HttpFileManager httpFileMgr = new HttpFileManager(this, EMChatConfig.getInstance().getStorageUrl());
        final CloudOperationCallback callback = new CloudOperationCallback() {

            public void onSuccess(String resultMsg) {

                runOnUiThread(new Runnable() {
                    public void run() {

                        // 设置图片
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int width = metrics.widthPixels;
                        int height = metrics.heightPixels;
                        // The file is decoded scaled to the screen's pixel size taken from the
                        // display metrics.
                        bitmap = ImageUtils.decodeScaleImage(localFilePath, width, height);

                        // A decoded bitmap is cached under localFilePath and marks the screen
                        // loaded; a file that fails to decode falls back to the default drawable.
                        if (bitmap != null) {
                            image.setImageBitmap(bitmap);
                            EasemobCache.getInstance().put(localFilePath, bitmap);
                            loaded = true;
                        } else {
                            image.setImageResource(defaultImageRes);
                        }
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }

            public void onError(String msg) {
                AlvodexLog.logInfo("offline file transfer error:" + msg);
                // Removes whatever was written at the destination so a failed download leaves no
                // file there.
                File file = new File(localFilePath);
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                        image.setImageResource(defaultImageRes);
                    }
                });
            }

            public void onProgress(final int progress) {
                Log.d("ease", "Progress: " + progress);
                // The message is the string resource followed by the percentage, e.g. progress 42
                // shows "<text>42%".
                final String str2 = getResources().getString(R.string.Download_the_pictures_new);
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressDialog.setMessage(str2 + progress + "%");
                    }
                });
            }

        };
        // The network transfer runs on its own thread, keeping it off the UI thread.
        new Thread(new Runnable() {

            public void run() {
                httpFileMgr.downloadFile(remoteFilePath, localFilePath, param, callback);
            }
        }).start();
    }

    private int defaultImageRes = R.drawable.default_image;
    private ProgressDialog progressDialog;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_big_image;
    }

    @Override
    public void onBackPressed() {
        // Without loaded, no result is set and the caller receives the default RESULT_CANCELED.
        if (loaded) {
            setResult(RESULT_OK);
        }
        finish();
    }
    @Override
    protected void initComponents() {
    }
    @Override
    protected void loadData() {

    }
}
