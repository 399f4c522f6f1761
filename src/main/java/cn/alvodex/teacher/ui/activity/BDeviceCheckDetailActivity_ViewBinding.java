/*
 * Wires the device-check detail screen's views into a BDeviceCheckDetailActivity and clears them
 * again later. The constructor looks up each view by id in the given source view and stores it in
 * the matching field, and it throws if an id is missing or the view has another type. unbind nulls
 * those same fields and refuses a second call.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import cn.alvodex.teacher.ResourceIds;

public class BDeviceCheckDetailActivity_ViewBinding implements Unbinder {
  private BDeviceCheckDetailActivity target;

  /**
   * source must be the inflated layout that holds all eight ids. The description passed with each
   * lookup names the field, so a failure points at the view that was not found.
   */
  public BDeviceCheckDetailActivity_ViewBinding(BDeviceCheckDetailActivity target, View source) {
    this.target = target;

    target.ibHeaderBack = Utils.findRequiredViewAsType(source, ResourceIds.Id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvPermissionTitle = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_permission_title, "field 'tvPermissionTitle'", TextView.class);
    target.tvPermissionStatus = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_permission_status, "field 'tvPermissionStatus'", TextView.class);
    target.ibPermissionClose = Utils.findRequiredViewAsType(source, ResourceIds.Id.ib_permission_close, "field 'ibPermissionClose'", ImageButton.class);
    target.rlCameraPermission = Utils.findRequiredViewAsType(source, ResourceIds.Id.rl_camera_permission, "field 'rlCameraPermission'", RelativeLayout.class);
    target.ivDetail = Utils.findRequiredViewAsType(source, ResourceIds.Id.iv_detail, "field 'ivDetail'", SimpleDraweeView.class);
    // tvSetInfo is filled from the tv_setting_info id.
    target.tvSetInfo = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_setting_info, "field 'tvSetInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    BDeviceCheckDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind call fails at the check above
    // instead of running again.
    this.target = null;

    target.ibHeaderBack = null;
    target.tvHeaderTitle = null;
    target.tvPermissionTitle = null;
    target.tvPermissionStatus = null;
    target.ibPermissionClose = null;
    target.rlCameraPermission = null;
    target.ivDetail = null;
    target.tvSetInfo = null;
  }
}
