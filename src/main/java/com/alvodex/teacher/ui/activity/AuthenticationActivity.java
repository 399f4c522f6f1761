/*
 * First step of teacher certification: the user picks a photo from local storage or the camera, it
 * is cropped, and the flow moves on. bindViews builds a SelectPhotoPopup driven by
 * pickerClickListener and takes the raw and cropped file locations from FileStorage. Tapping the
 * photo shows the popup and dims the window; dismissing restores it. onActivityResult handles the
 * results: request 0 copies the chosen image into photoFile, request 1 uses the camera's output
 * already in photoFile, both crop into infoFile, and request 2 opens AuthenticationInfoActivity.
 * The bottom text opens AuthenticationLicenseActivity.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseOssActivity;
import cn.alvodex.teacher.util.BitmapLoader;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.views.popup.SelectPhotoPopup;

import com.alvodex.teacher.R;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 师资认证第一页
 */
public class AuthenticationActivity extends BaseOssActivity {
    /**
     * Restored only from saved state; on a fresh launch it keeps the default 0, which is then
     * forwarded as bookID.
     */
    private long bookId;
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_authentication_photo)
    ImageView ivAuthenticationPhoto;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    private File infoFile;
    private File photoFile;
    private LayoutInflater inflater;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // There is no saved state on the first launch, so nothing is restored.
        if (savedInstanceState == null) {
            return;
        }
        bookId = savedInstanceState.getLong("bookID", 0);
    }

    @Override
    protected void bindViews() {
        inflater = LayoutInflater.from(this);
        // 标题
        tvHeaderLeft.setVisibility(View.GONE);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.teacheing_autherntic));
        // 设置弹窗
        dialog = new SelectPhotoPopup(this, pickerClickListener, false);
        dialog.setOnDismissListener(this::onDialogDismissed);
        // contentView is not the layout on screen; the picker is anchored to the shown photo view
        // instead.
        contentView = inflater.inflate(R.layout.aty_authentication, null);
        // photoFile holds the raw picked or captured image; infoFile receives the cropped result
        // that is passed to the next screen.
        photoFile = FileStorage.getTempAvatarFile();
        infoFile = FileStorage.getAvatarFile();
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_authentication;
    }

    private void onDialogDismissed() {
        setWindowAlpha(normalAlpha);
    }

    @Override
    public void bindEvents() {
        RxView.clicks(ibHeaderBack)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClicked, ErrorLogger::reportError);
        RxView.clicks(ivAuthenticationPhoto)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(this::onPhotoClicked, ErrorLogger::reportError);
        RxView.clicks(tvAuthentication)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(this::onNextClicked, ErrorLogger::reportError);
    }

    private void onBackClicked(Void ignored) {
        finish();
    }

    private void onPhotoClicked(Void ignored) {
        showPhotoDialog();

    }

    private void onNextClicked(Void ignored) {
        openActivity(AuthenticationLicenseActivity.class,false);
    }

    @Override
    protected void loadData() {
    }

    private View contentView;
    private SelectPhotoPopup dialog;
    /**
     * Window alpha while the popup is open; normalAlpha (1.0) is restored by onDialogDismissed.
     */
    private float dimAlpha = 0.7f;
    private float normalAlpha = 1.0f;

    private void showPhotoDialog() {
        dialog.showAtLocation(ivAuthenticationPhoto, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(dimAlpha);
    }

    /**
     * Reads the current window attributes, changes only alpha and writes them back, so the other
     * attributes are kept; the dimming applies to the whole activity window.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 设置图片选择的弹窗
     */
    View.OnClickListener pickerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dismissing first, whatever the option, restores the window alpha through the dismiss
            // listener before another activity opens.
            dialog.dismiss();
            if (v.getId() == R.id.ll_local_pic) {  // 选择本地
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                activity.startActivityForResult(intent, 0);
            } else if (v.getId() == R.id.ll_camera) { // 拍照
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full image into photoFile, so request 1 needs nothing from
                // the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                // Starting the capture throws when no app handles the intent; the error is
                // reported and the screen stays as it is.
                try {
                    activity.startActivityForResult(intent, 1);
                } catch (Exception e) {
                    ErrorLogger.reportError(e);
                }

            } else if (v.getId() == R.id.ll_exit) { // 关闭弹窗
                dialog.dismiss();
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result except a cancel is handled; request 0 also requires a non-null data Uri.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == 0) { // 本地
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        // Copying the content Uri into photoFile as a JPEG means both sources
                        // reach cropImage as the same local file.
                        BitmapLoader.saveToJpeg(photoFile, getContentResolver().openInputStream(uri));
                        cropImage(Uri.fromFile(photoFile), Uri.fromFile(infoFile), 0, 0);
                    } catch (IOException e) {
                        ErrorLogger.reportError(e);
                    }
                }
            } else if (requestCode == 1) { // 拍照
                cropImage(Uri.fromFile(photoFile), Uri.fromFile(infoFile), 0, 0);
            } else if (requestCode == 2) {
                openAuthenticationInfo();
            }
        }
        // Called after local handling so the base class also receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 打开下一个页面
     */
    private void openAuthenticationInfo() {
        Bundle bundle = new Bundle();
        // AuthenticationInfoActivity reads these under the same keys, "filePath" and "bookID".
        bundle.putString("filePath", infoFile.getPath());
        bundle.putLong("bookID", bookId);
        openActivity(AuthenticationInfoActivity.class, bundle,true);
    }

    @Override
    protected void initComponents() {

    }

}
