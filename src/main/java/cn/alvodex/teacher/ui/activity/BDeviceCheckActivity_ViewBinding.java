/*
 * Connects BDeviceCheckActivity's twelve public view fields to the views in an inflated layout.
 * The constructor looks up each id in source and assigns it, and the lookup fails if a view is
 * missing or has the wrong class. unbind nulls the same twelve fields and can succeed only once
 * per binding.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BDeviceCheckActivity_ViewBinding implements Unbinder {
  private BDeviceCheckActivity target;

  public BDeviceCheckActivity_ViewBinding(BDeviceCheckActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvCameraPermissionStatus = Utils.findRequiredViewAsType(source, R.id.tv_camera_permission_status, "field 'tvCameraPermissionStatus'", TextView.class);
    target.ibCameraPermissionClose = Utils.findRequiredViewAsType(source, R.id.ib_camera_permission_close, "field 'ibCameraPermissionClose'", ImageButton.class);
    target.rlCameraPermission = Utils.findRequiredViewAsType(source, R.id.rl_camera_permission, "field 'rlCameraPermission'", RelativeLayout.class);
    target.tvMicPermissionStatus = Utils.findRequiredViewAsType(source, R.id.tv_mic_permission_status, "field 'tvMicPermissionStatus'", TextView.class);
    target.ibMicPermissionClose = Utils.findRequiredViewAsType(source, R.id.ib_mic_permission_close, "field 'ibMicPermissionClose'", ImageButton.class);
    target.rlMacPermission = Utils.findRequiredViewAsType(source, R.id.rl_mac_permission, "field 'rlMacPermission'", RelativeLayout.class);
    target.tvSdcPermissionStatus = Utils.findRequiredViewAsType(source, R.id.tv_sdc_permission_status, "field 'tvSdcPermissionStatus'", TextView.class);
    target.ibSdcPermissionClose = Utils.findRequiredViewAsType(source, R.id.ib_sdc_permission_close, "field 'ibSdcPermissionClose'", ImageButton.class);
    target.rlSdcPermission = Utils.findRequiredViewAsType(source, R.id.rl_sdc_permission, "field 'rlSdcPermission'", RelativeLayout.class);
    target.rlDevicePermission = Utils.findRequiredViewAsType(source, R.id.rl_device_permission, "field 'rlDevicePermission'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BDeviceCheckActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used before the fields are reset.
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views after unbind.
    target.ibHeaderBack = null;
    target.tvHeaderTitle = null;
    target.tvCameraPermissionStatus = null;
    target.ibCameraPermissionClose = null;
    target.rlCameraPermission = null;
    target.tvMicPermissionStatus = null;
    target.ibMicPermissionClose = null;
    target.rlMacPermission = null;
    target.tvSdcPermissionStatus = null;
    target.ibSdcPermissionClose = null;
    target.rlSdcPermission = null;
    target.rlDevicePermission = null;
  }
}
