/*
 * Binds HomeworkAndOCRWorkActivity's back button, header right text, tab layout and pager by id,
 * and clears them on unbind so the activity stops holding its views.
 */
package com.alvodex.teacher.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class HomeworkAndOCRWorkActivity_ViewBinding implements Unbinder {
  private HomeworkAndOCRWorkActivity target;

  /**
   * All four views are required, so a missing id or a mismatched view type throws with the field
   * name in its message.
   */
  public HomeworkAndOCRWorkActivity_ViewBinding(HomeworkAndOCRWorkActivity target, View source) {
    this.target = target;

    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    target.tbTablayout = Utils.findRequiredViewAsType(source, R.id.tb_tablayout, "field 'tbTablayout'", TabLayout.class);
    target.vpHomeworkActual = Utils.findRequiredViewAsType(source, R.id.vp_homework_actual, "field 'vpHomeworkActual'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeworkAndOCRWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibHeaderBack = null;
    target.tvHeaderRight = null;
    target.tbTablayout = null;
    target.vpHomeworkActual = null;
  }
}
