/*
 * Binds the header title, the back button and the pager from the inflated layout to
 * UnitHomeworkSettingActivity's @BindView fields, and unbind clears them again.
 * findRequiredViewAsType throws, naming the field, when a view is missing or has another type.
 */
package com.alvodex.teacher.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class UnitHomeworkSettingActivity_ViewBinding implements Unbinder {
  private UnitHomeworkSettingActivity target;

  public UnitHomeworkSettingActivity_ViewBinding(UnitHomeworkSettingActivity target, View source) {
    this.target = target;

    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.vpHomeworkSetting = Utils.findRequiredViewAsType(source, R.id.vp_homework_setting, "field 'vpHomeworkSetting'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UnitHomeworkSettingActivity target = this.target;
    // A second unbind throws, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.ibHeaderBack = null;
    target.vpHomeworkSetting = null;
  }
}
