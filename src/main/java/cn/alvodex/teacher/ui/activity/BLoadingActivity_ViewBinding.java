/*
 * Populates a BLoadingActivity's three loading-screen view fields from an inflated view tree at
 * construction, and clears them again on unbind so the activity stops holding them.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;

import com.facebook.drawee.view.SimpleDraweeView;

public class BLoadingActivity_ViewBinding implements Unbinder {
  private BLoadingActivity activity;

  public BLoadingActivity_ViewBinding(BLoadingActivity activity, View view) {
    this.activity = activity;

    // Each required lookup throws, naming the field, if the id is missing or the view is not of
    // the requested class. The layout must therefore contain all three views.
    activity.ivLoading = Utils.findRequiredViewAsType(view, ResourceIds.Id.iv_loading, "field 'ivLoading'", SimpleDraweeView.class);
    activity.tvLoadingCheckinfo = Utils.findRequiredViewAsType(view, ResourceIds.Id.tv_loading_checkinfo, "field 'tvLoadingCheckinfo'", TextView.class);
    activity.pbLoading = Utils.findRequiredViewAsType(view, ResourceIds.Id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BLoadingActivity activity = this.activity;
    // A second unbind throws instead of silently clearing the fields again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.ivLoading = null;
    activity.tvLoadingCheckinfo = null;
    activity.pbLoading = null;
  }
}
