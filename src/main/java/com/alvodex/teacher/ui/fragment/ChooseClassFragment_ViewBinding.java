/*
 * Binds the views of a ChooseClassFragment layout to the fragment's fields and later clears them.
 * The constructor looks up eleven views by id in the given root view, casts each to its expected
 * widget type and stores it on the target. unbind nulls the same eleven fields and drops the
 * target, so it only works after the constructor and only once.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class ChooseClassFragment_ViewBinding implements Unbinder {
  private ChooseClassFragment target;

  /**
   * source is the root view that holds every id below; each lookup runs once, here, not lazily.
   */
  public ChooseClassFragment_ViewBinding(ChooseClassFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.rlFrgChooseClassSituation = Utils.findRequiredViewAsType(source, R.id.rl_frg_choose_class_situation, "field 'rlFrgChooseClassSituation'", RelativeLayout.class);
    target.tvStandardDegree = Utils.findRequiredViewAsType(source, R.id.tv_standard_degree, "field 'tvStandardDegree'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.llBottomNumber = Utils.findRequiredViewAsType(source, R.id.ll_bottom_number, "field 'llBottomNumber'", LinearLayout.class);
    target.llShowLine = Utils.findRequiredViewAsType(source, R.id.ll_show_line, "field 'llShowLine'", LinearLayout.class);
    target.lvDefault = Utils.findRequiredViewAsType(source, R.id.lv_default, "field 'lvDefault'", RecyclerView.class);
    target.tvNextPager = Utils.findRequiredViewAsType(source, R.id.tv_next_pager, "field 'tvNextPager'", TextView.class);
    // The field name and the id differ here: tvWordsNum is bound to tv_learning_words_num.
    target.tvWordsNum = Utils.findRequiredViewAsType(source, R.id.tv_learning_words_num, "field 'tvWordsNum'", TextView.class);
    target.rlChooseClassSituationAll = Utils.findRequiredViewAsType(source, R.id.rl_choose_class_situation_all, "field 'rlChooseClassSituationAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChooseClassFragment target = this.target;
    // A second unbind finds the target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as spent, so the guard above trips on any
    // later call.
    this.target = null;

    // Nulling each view lets the fragment outlive its view hierarchy without keeping these views
    // reachable.
    target.tvClassName = null;
    target.rlFrgChooseClassSituation = null;
    target.tvStandardDegree = null;
    target.tvBottom = null;
    target.rvTab = null;
    target.llBottomNumber = null;
    target.llShowLine = null;
    target.lvDefault = null;
    target.tvNextPager = null;
    target.tvWordsNum = null;
    target.rlChooseClassSituationAll = null;
  }
}
