/*
 * Shows whether camera, microphone and storage permissions are granted, and sends the user to a
 * detail screen for one of them. bindViews creates checkResult, hides the storage row below
 * Android M and fills the status rows. bindClicks connects each row to a throttled handler. Each
 * permission row writes its device_check_type into checkResult and then calls startDeviceCheck,
 * which the subclass implements. The device-test row instead opens TestRecorderVideoActivity.
 */
package cn.alvodex.teacher.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.R2;
import cn.alvodex.teacher.util.PermissionUtil2;
import cn.alvodex.teacher.ui.commons.BaseActivity;

import com.alvodex.teacher.utils.config.KeyMaps;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public abstract class BDeviceCheckActivity extends BaseActivity {

    @BindView(R2.id.tv_header_title)
    public TextView tvHeaderTitle;
    @BindView(R2.id.tv_camera_permission_status)
    public TextView tvCameraPermissionStatus;
    @BindView(R2.id.tv_mic_permission_status)
    public TextView tvMicPermissionStatus;
    @BindView(R2.id.ib_camera_permission_close)
    public ImageButton ibCameraPermissionClose;
    @BindView(R2.id.ib_mic_permission_close)
    public ImageButton ibMicPermissionClose;
    @BindView(R2.id.rl_device_permission)
    public RelativeLayout rlDevicePermission;
    @BindView(R2.id.tv_sdc_permission_status)
    public TextView tvSdcPermissionStatus;
    @BindView(R2.id.ib_sdc_permission_close)
    public ImageButton ibSdcPermissionClose;
    @BindView(R2.id.rl_sdc_permission)
    public RelativeLayout rlSdcPermission;
    @BindView(R2.id.ib_header_back)
    public ImageButton ibHeaderBack;
    @BindView(R2.id.rl_camera_permission)
    public RelativeLayout rlCameraPermission;
    /**
     * The microphone row; its clicks go to onMicClicked.
     */
    @BindView(R2.id.rl_mac_permission)
    public RelativeLayout rlMacPermission;

    /**
     * This is recreated in bindViews. device_check_type is one of KeyMaps.DeviceCheckType, matching
     * the switch in BDeviceCheckDetailActivity.
     */
    protected Bundle checkResult;


    @Override
    public void onPreCreate(Bundle extras) {

    }

    @Override
    protected void bindViews() {
        // Each row click overwrites the same key, so the bundle only ever holds the type of the
        // row tapped last.
        checkResult = new Bundle();
        tvHeaderTitle.setText(getString(R.string.device_check));
        // Below API 23 storage has no runtime permission to manage, so that row is removed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            rlSdcPermission.setVisibility(View.GONE);
        }
        refreshPermissionStatus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_check;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initComponents() {

    }

    /**
     * Each permission is checked twice: once for the on/off label and once for the close icon,
     * which is shown only while the permission is missing.
     */
    protected void refreshPermissionStatus() {
        // 是否允许摄像头
        tvCameraPermissionStatus.setText(getString(PermissionUtil2.hasCameraPermission(this) ? R.string.already_on : R.string.already_off));
        // 是否允许麦克风
        tvMicPermissionStatus.setText(getString(PermissionUtil2.hasAudioPermission(this) ? R.string.already_on : R.string.already_off));
        // 是否允许 sd card
        tvSdcPermissionStatus.setText(getString(PermissionUtil2.hasStoragePermission(this) ? R.string.already_on : R.string.already_off));

        ibCameraPermissionClose.setVisibility(PermissionUtil2.hasCameraPermission(this) ? View.GONE : View.VISIBLE);
        ibMicPermissionClose.setVisibility(PermissionUtil2.hasAudioPermission(this) ? View.GONE : View.VISIBLE);
        ibSdcPermissionClose.setVisibility(PermissionUtil2.hasStoragePermission(this) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindClicks() {
        // throttleFirst keeps the first click in each 500 ms window and drops the rest, so a
        // double tap starts one screen; errors go to Logger.logError.
        RxView.clicks(ibHeaderBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClicked, Logger::logError);
        RxView.clicks(rlDevicePermission)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onDeviceTestClicked, Logger::logError);
        RxView.clicks(rlCameraPermission)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onCameraClicked, Logger::logError);
        RxView.clicks(rlMacPermission)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onMicClicked, Logger::logError);
        RxView.clicks(rlSdcPermission)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onSdcClicked, Logger::logError);
    }

    private void onBackClicked(Void v) {
        this.onBackPressed();
    }

    private void onDeviceTestClicked(Void v) {
        // Opens the recording test whatever the permission states are.
        openActivity(TestRecorderVideoActivity.class);
    }

    private void onCameraClicked(Void v) {
        checkResult.putInt("device_check_type", KeyMaps.DeviceCheckType.TYPE_CAMERA);
        // startDeviceCheck runs after putInt, so the subclass sees the type that was just chosen.
        startDeviceCheck(); //去权限检测页面
    }

    private void onMicClicked(Void v) {
        checkResult.putInt("device_check_type", KeyMaps.DeviceCheckType.TYPE_MIC);
        startDeviceCheck(); //去权限检测页面
    }

    private void onSdcClicked(Void v) {
        checkResult.putInt("device_check_type", KeyMaps.DeviceCheckType.TYPE_SDC);
        startDeviceCheck(); //去权限检测页面
    }

    /**
     * Must start the detail screen using checkResult as its extras, because
     * BDeviceCheckDetailActivity reads device_check_type from them.
     */
    public abstract void startDeviceCheck();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
