/*
 * Assigns the header title, back button and ViewPager of HomeworkSettingActivity from its inflated
 * view, and nulls those fields again in unbind.
 */
package com.alvodex.teacher.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class HomeworkSettingActivity_ViewBinding implements Unbinder {
  private HomeworkSettingActivity target;

  /**
   * Each lookup throws, naming the field, if the layout lacks that id or it has another view type.
   */
  public HomeworkSettingActivity_ViewBinding(HomeworkSettingActivity target, View source) {
    this.target = target;

    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.vpHomeworkSetting = Utils.findRequiredViewAsType(source, R.id.vp_homework_setting, "field 'vpHomeworkSetting'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeworkSettingActivity target = this.target;
    // Target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.ibHeaderBack = null;
    target.vpHomeworkSetting = null;
  }
}
