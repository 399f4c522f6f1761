/*
 * Assigns the back button, TabLayout and ViewPager of
 * HomeworkSettingIntroductionAndORCWorkActivity from its inflated view, and nulls those fields
 * again in unbind.
 */
package com.alvodex.teacher.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class HomeworkSettingIntroductionAndORCWorkActivity_ViewBinding implements Unbinder {
  private HomeworkSettingIntroductionAndORCWorkActivity target;

  /**
   * findRequiredViewAsType throws, naming the field, if the layout lacks an id or the view has
   * another type.
   */
  public HomeworkSettingIntroductionAndORCWorkActivity_ViewBinding(HomeworkSettingIntroductionAndORCWorkActivity target,
      View source) {
    this.target = target;

    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tbTablayout = Utils.findRequiredViewAsType(source, R.id.tb_tablayout, "field 'tbTablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_homework, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeworkSettingIntroductionAndORCWorkActivity target = this.target;
    // Target is cleared on the first call, so unbinding twice throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibHeaderBack = null;
    target.tbTablayout = null;
    target.viewPager = null;
  }
}
