/*
 * Binds the twelve view fields of DeviceCheckActivity from an inflated view and nulls them on
 * unbind. Besides the header back button and title, there are three permission rows (camera, mic
 * and sdc), each bound as a status text, a close button and a containing RelativeLayout. A final
 * RelativeLayout, rlDevicePermission, is bound last. No click listeners are attached here. The
 * constructor binds and unbind clears; unbind may run only once per instance.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class DeviceCheckActivity_ViewBinding<T extends DeviceCheckActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards, which the guard in unbind checks.
   */
  protected T target;

  @UiThread
  public DeviceCheckActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Header views come first. Every lookup must succeed, or construction throws before the
    // remaining fields are set.
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    // Camera row: status text, close button and its container.
    target.tvCameraPermissionStatus = Utils.findRequiredViewAsType(source, R.id.tv_camera_permission_status, "field 'tvCameraPermissionStatus'", TextView.class);
    target.ibCameraPermissionClose = Utils.findRequiredViewAsType(source, R.id.ib_camera_permission_close, "field 'ibCameraPermissionClose'", ImageButton.class);
    target.rlCameraPermission = Utils.findRequiredViewAsType(source, R.id.rl_camera_permission, "field 'rlCameraPermission'", RelativeLayout.class);
    // Mic row. Its container field is rlMacPermission, bound from the rl_mac_permission id.
    target.tvMicPermissionStatus = Utils.findRequiredViewAsType(source, R.id.tv_mic_permission_status, "field 'tvMicPermissionStatus'", TextView.class);
    target.ibMicPermissionClose = Utils.findRequiredViewAsType(source, R.id.ib_mic_permission_close, "field 'ibMicPermissionClose'", ImageButton.class);
    target.rlMacPermission = Utils.findRequiredViewAsType(source, R.id.rl_mac_permission, "field 'rlMacPermission'", RelativeLayout.class);
    // sdc row, in the same status, close and container order as the rows above.
    target.tvSdcPermissionStatus = Utils.findRequiredViewAsType(source, R.id.tv_sdc_permission_status, "field 'tvSdcPermissionStatus'", TextView.class);
    target.ibSdcPermissionClose = Utils.findRequiredViewAsType(source, R.id.ib_sdc_permission_close, "field 'ibSdcPermissionClose'", ImageButton.class);
    target.rlSdcPermission = Utils.findRequiredViewAsType(source, R.id.rl_sdc_permission, "field 'rlSdcPermission'", RelativeLayout.class);
    // This container's id is separate from the three row ids above.
    target.rlDevicePermission = Utils.findRequiredViewAsType(source, R.id.rl_device_permission, "field 'rlDevicePermission'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, so an owner must call it at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each bound field is cleared, in the order it was bound, so the activity holds no view
    // references after unbind.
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

    // Clearing the target last is what makes the guard above reject a later call.
    this.target = null;
  }
}
