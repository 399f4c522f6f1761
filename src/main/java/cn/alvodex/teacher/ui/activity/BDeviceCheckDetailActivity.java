/*
 * Shows one permission, chosen by the device_check_type extra, and helps the user turn it on.
 * bindViews fills the header, title, status text and colour, instructions and an illustration for
 * camera, microphone or storage, and isForeignApp picks which package the image comes from.
 * Tapping the row opens the app settings only if that permission is still missing. Any activity
 * result posts a NetworkEvent, and a result with request code 16061 also refreshes the status
 * label first.
 */
package cn.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.R2;
import cn.alvodex.teacher.event.NetworkEvent;
import cn.alvodex.teacher.util.PermissionUtil2;
import cn.alvodex.teacher.ui.commons.BaseActivity;

import com.alvodex.teacher.utils.config.KeyMaps;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public abstract class BDeviceCheckDetailActivity extends BaseActivity {

    @BindView(R2.id.tv_header_title)
    public TextView tvHeaderTitle;
    @BindView(R2.id.tv_permission_status)
    public TextView tvPermissionStatus;
    @BindView(R2.id.ib_permission_close)
    public ImageButton ibPermissionClose;
    @BindView(R2.id.tv_set_info)
    public TextView tvSetInfo;
    @BindView(R2.id.ib_header_back)
    public ImageButton ibHeaderBack;
    @BindView(R2.id.tv_permission_title)
    public TextView tvPermissionTitle;
    @BindView(R2.id.iv_detail)
    public SimpleDraweeView ivDetail;
    /**
     * This is the tappable row for all three permission types, not only the camera.
     */
    @BindView(R2.id.rl_camera_permission)
    public RelativeLayout rlCameraPermission;

    /**
     * Stays 0 if the extras have no device_check_type; a value that matches none of the three
     * constants leaves the views as inflated and makes settings taps do nothing.
     */
    private int checkType = 0;

    @Override
    public void onPreCreate(Bundle extras) {
        checkType = extras.getInt("device_check_type");
    }

    @Override
    protected void bindViews() {
        // The three cases differ only in which permission is checked and in which strings and
        // images are used.
        switch (checkType) {
            case KeyMaps.DeviceCheckType.TYPE_CAMERA://摄像头权限
                tvHeaderTitle.setText(getString(R.string.camera_permission));
                tvPermissionTitle.setText(getString(R.string.camera_permission));
                // Granted shows already_on in c_928e8e; missing shows to_turn_on in c_f0b801.
                tvPermissionStatus.setText(getString(PermissionUtil2.hasCameraPermission(this) ? R.string.already_on : R.string.to_turn_on));
                tvPermissionStatus.setTextColor(PermissionUtil2.hasCameraPermission(this) ? getResources().getColor(R.color.c_928e8e) : getResources().getColor(R.color.c_f0b801));
                tvSetInfo.setText(getString(R.string.turn_on_camera_way));
                if (isForeignApp()) {
                    ivDetail.setImageURI(Uri.parse("res://" + "cn.alvodex.android.teacher.foreign/" + R.drawable.andr_settings_camera));
                } else {
                    ivDetail.setImageURI(Uri.parse("res://" + "com.alvodex.teacher/" + R.drawable.img_camera_permission));
                }
                break;
            case KeyMaps.DeviceCheckType.TYPE_MIC://麦克风权限
                tvHeaderTitle.setText(getString(R.string.mic_permissions));
                tvPermissionTitle.setText(getString(R.string.mic_permissions));
                tvPermissionStatus.setText(getString(PermissionUtil2.hasAudioPermission(this) ? R.string.already_on : R.string.to_turn_on));
                tvPermissionStatus.setTextColor(PermissionUtil2.hasAudioPermission(this) ? getResources().getColor(R.color.c_928e8e) : getResources().getColor(R.color.c_f0b801));
                tvSetInfo.setText(getString(R.string.turn_on_mac_way));

                if (isForeignApp()) {
                    ivDetail.setImageURI(Uri.parse("res://" + "cn.alvodex.android.teacher.foreign/" + R.drawable.andr_settings_audio));
                } else {
                    ivDetail.setImageURI(Uri.parse("res://" + "com.alvodex.teacher/" + R.drawable.img_mac_permission));
                }
                break;
            case KeyMaps.DeviceCheckType.TYPE_SDC://sd卡权限
                tvHeaderTitle.setText(getString(R.string.sdcard_permissions));
                tvPermissionTitle.setText(getString(R.string.sdcard_permissions));
                tvPermissionStatus.setText(getString(PermissionUtil2.hasStoragePermission(this) ? R.string.already_on : R.string.to_turn_on));
                tvPermissionStatus.setTextColor(PermissionUtil2.hasStoragePermission(this) ? getResources().getColor(R.color.c_928e8e) : getResources().getColor(R.color.c_f0b801));
                tvSetInfo.setText(getString(R.string.turn_on_sdcard_way));
                if (isForeignApp()) {
                    ivDetail.setImageURI(Uri.parse("res://" + "cn.alvodex.android.teacher.foreign/" + R.drawable.andr_settings_sdcard));
                } else {
                    ivDetail.setImageURI(Uri.parse("res://" + "com.alvodex.teacher/" + R.drawable.img_sdcard_permission));
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_check_detail;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initComponents() {

    }

    @Override
    public void bindClicks() {
        RxView.clicks(ibHeaderBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClicked, Logger::logError);
        RxView.clicks(rlCameraPermission)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onOpenSettingsClicked, Logger::logError);
    }

    private void onBackClicked(Void v) {
        this.onBackPressed();
    }

    private void onOpenSettingsClicked(Void v) {
        // Stays false for an unknown type, so nothing opens.
        boolean onClick = false;
        switch (checkType) {
            case KeyMaps.DeviceCheckType.TYPE_CAMERA://摄像头权限
                onClick = !PermissionUtil2.hasCameraPermission(this);
                break;
            case KeyMaps.DeviceCheckType.TYPE_MIC://麦克风权限
                onClick = !PermissionUtil2.hasAudioPermission(this);
                break;
            case KeyMaps.DeviceCheckType.TYPE_SDC://sd卡权限
                onClick = !PermissionUtil2.hasStoragePermission(this);
                break;
        }
        // Settings open only when the permission is missing; tapping while it is granted does
        // nothing.
        if (onClick)
            PermissionUtil2.openAppSettings(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 16061 refreshes the label; any other code goes straight to the event
        // below.
        if (requestCode == 16061) {
            switch (checkType) {
                case KeyMaps.DeviceCheckType.TYPE_CAMERA://摄像头权限
                    tvPermissionStatus.setText(getString(PermissionUtil2.hasCameraPermission(this) ? R.string.already_on : R.string.to_turn_on));
                    tvPermissionStatus.setTextColor(PermissionUtil2.hasCameraPermission(this) ? getResources().getColor(R.color.c_928e8e) : getResources().getColor(R.color.c_f0b801));
                    break;
                case KeyMaps.DeviceCheckType.TYPE_MIC://麦克风权限
                    tvPermissionStatus.setText(getString(PermissionUtil2.hasAudioPermission(this) ? R.string.already_on : R.string.to_turn_on));
                    tvPermissionStatus.setTextColor(PermissionUtil2.hasAudioPermission(this) ? getResources().getColor(R.color.c_928e8e) : getResources().getColor(R.color.c_f0b801));
                    break;
                case KeyMaps.DeviceCheckType.TYPE_SDC://sd卡权限
                    tvPermissionStatus.setText(getString(PermissionUtil2.hasStoragePermission(this) ? R.string.already_on : R.string.to_turn_on));
                    tvPermissionStatus.setTextColor(PermissionUtil2.hasStoragePermission(this) ? getResources().getColor(R.color.c_928e8e) : getResources().getColor(R.color.c_f0b801));
                    break;
            }
        }
        // The NetworkEvent is posted for every result, whatever the request or result code.
        BusHelper.getBus().post(new NetworkEvent());
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decides which package and drawables bindViews uses for the illustration.
     */
    public abstract boolean isForeignApp();
}
