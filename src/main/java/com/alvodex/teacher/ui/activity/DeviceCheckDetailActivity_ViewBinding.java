/*
 * Binds the eight view fields of DeviceCheckDetailActivity and clears them on unbind. These are
 * one header (back button and title), a single permission row (title, status, close button and
 * container), a detail image and a settings text. The constructor sets every field or throws on
 * the first missing view; unbind resets them and refuses a second call.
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
import com.facebook.drawee.view.SimpleDraweeView;

public class DeviceCheckDetailActivity_ViewBinding<T extends DeviceCheckDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceCheckDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Any failed lookup throws and leaves the later fields unset.
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_permission_title, "field 'tvPermissionTitle'", TextView.class);
    target.tvPermissionStatus = Utils.findRequiredViewAsType(source, R.id.tv_permission_status, "field 'tvPermissionStatus'", TextView.class);
    target.ibPermissionClose = Utils.findRequiredViewAsType(source, R.id.ib_permission_close, "field 'ibPermissionClose'", ImageButton.class);
    // The row container field is rlCameraPermission, bound from the rl_camera_permission id.
    target.rlCameraPermission = Utils.findRequiredViewAsType(source, R.id.rl_camera_permission, "field 'rlCameraPermission'", RelativeLayout.class);
    // The view under iv_detail must be a Fresco SimpleDraweeView, or the cast check throws.
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", SimpleDraweeView.class);
    // The field name tvSetInfo and the id tv_setting_info differ, and the error text quotes the
    // field name.
    target.tvSetInfo = Utils.findRequiredViewAsType(source, R.id.tv_setting_info, "field 'tvSetInfo'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibHeaderBack = null;
    target.tvHeaderTitle = null;
    target.tvPermissionTitle = null;
    target.tvPermissionStatus = null;
    target.ibPermissionClose = null;
    target.rlCameraPermission = null;
    target.ivDetail = null;
    target.tvSetInfo = null;

    // The target is released after every field is nulled.
    this.target = null;
  }
}
