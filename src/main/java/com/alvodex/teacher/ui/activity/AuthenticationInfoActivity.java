/*
 * Second step of teacher certification: previews the cropped photo, takes the school name, and
 * submits both. bindViews sizes the preview, creates CertificationPresenter with its inner
 * OssUploadListener, and starts and binds OSSUploadService; once connected, the binder is stored
 * and given that listener. Commit passes the binder, file path, school text and bookId to the
 * presenter, which reports back through showPair; that tracks the first value and finishes.
 * onDestroy unbinds the service.
 */
package com.alvodex.teacher.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.service.oss.OSSUploadService;
import cn.alvodex.teacher.ui.commons.BaseActivity;

import com.alvodex.teacher.R;
import com.alvodex.teacher.ui.presenter2.CertificationPresenter;
import com.alvodex.teacher.ui.view.PairView;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 老师的录入页面
 */
public class AuthenticationInfoActivity extends BaseActivity implements PairView {
    @BindView(R.id.iv_authentication_info_photo)
    ImageView ivAuthenticationInfoPhoto;
    private String filePath;
    private long bookId;
    /**
     * Null until onServiceConnected runs, so a commit made before the connection passes null to
     * the presenter.
     */
    private OSSUploadService.UploadBinder uploadService;
    private CertificationPresenter.OssUploadListener uploadCallback;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.et_authentication_school)
    EditText etAuthenticationSchool;
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        // Keys match those AuthenticationActivity puts. filePath must be non-null because
        // bindViews builds a File from it, and new File(null) throws.
        filePath = savedInstanceState.getString("filePath");
        bookId = savedInstanceState.getLong("bookID", 0);
    }

    @Override
    protected void bindViews() {
        // 标题栏
        btnHeaderRight.setVisibility(View.VISIBLE);
        btnHeaderRight.setText(getString(R.string.commit));
        tvHeaderLeft.setVisibility(View.GONE);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.teacheing_autherntic));
        // 预览照片
        ViewGroup.LayoutParams params = ivAuthenticationInfoPhoto.getLayoutParams();
        params.width = CustomApplication.getScreenWidth();
        // Height is three quarters of the width; a 1080 px wide screen gives an 810 px tall
        // preview.
        params.height = params.width * 3 / 4;
        ivAuthenticationInfoPhoto.setLayoutParams(params);
        // Clearing the drawable resets the stored Uri, so setImageURI reloads the file even if it
        // is the same path as before.
        ivAuthenticationInfoPhoto.setImageBitmap(null);
        ivAuthenticationInfoPhoto.setImageURI(Uri.fromFile(new File(filePath)));
        // 上传文件回调
        presenter = new CertificationPresenter(this);
        // An inner-class instance is tied to this presenter, so upload results reach the same
        // presenter that started the upload.
        uploadCallback = presenter.new OssUploadListener();
        // bind 服务
        Intent intent = new Intent(this, OSSUploadService.class);
        // Starting as well as binding keeps the service running apart from this binding, so the
        // unbind in onDestroy does not stop it.
        startService(intent);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_authentication_info;
    }

    @Override
    public void bindEvents() {
        RxView.clicks(ibHeaderBack)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClicked, ErrorLogger::reportError);
        RxView.clicks(btnHeaderRight)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(this::onCommitClicked, ErrorLogger::reportError);
    }

    private void onBackClicked(Void ignored) {
        hideKeyboard();
        finish();
    }

    private void onCommitClicked(Void ignored) {
        hideKeyboard();
        presenter.uploadSchoolCertificate(uploadService, filePath, etAuthenticationSchool.getText().toString(), bookId);
    }

    CertificationPresenter presenter;

    @Override
    public void showPair(String first, String second) {
        // Only the first value is used, for tracking; the second is ignored.
        presenter.trackSchoolRequest(first);
        finish();
    }

    @Override
    public void showPairInfo(String first, String second) {

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initComponents() {

    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            uploadService = (OSSUploadService.UploadBinder) service;
            // The listener can only be attached here, once the binder exists.
            uploadService.setSuccessListener(uploadCallback);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);
    }
}
