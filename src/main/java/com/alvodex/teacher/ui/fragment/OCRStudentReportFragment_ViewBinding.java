/*
 * Connects the OCR student report fragment's view fields to views in an inflated layout, and later
 * clears them. The constructor looks up each id in source and assigns the matching field. unbind
 * detaches the target and nulls those same fields, so fragment code that touches them after unbind
 * must check for null, as showClassName does.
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

public class OCRStudentReportFragment_ViewBinding implements Unbinder {
  private OCRStudentReportFragment target;

  public OCRStudentReportFragment_ViewBinding(OCRStudentReportFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws here with the quoted field name in the
    // message, so layout ids and field types must agree.
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvStandardDegree = Utils.findRequiredViewAsType(source, R.id.tv_standard_degree, "field 'tvStandardDegree'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.llBottomNumber = Utils.findRequiredViewAsType(source, R.id.ll_bottom_number, "field 'llBottomNumber'", LinearLayout.class);
    target.lvDefault = Utils.findRequiredViewAsType(source, R.id.lv_default, "field 'lvDefault'", RecyclerView.class);
    target.tvNextPager = Utils.findRequiredViewAsType(source, R.id.tv_next_pager, "field 'tvNextPager'", TextView.class);
    target.tvWordsNum = Utils.findRequiredViewAsType(source, R.id.tv_learning_words_num, "field 'tvWordsNum'", TextView.class);
    target.rlChooseClassSituationAll = Utils.findRequiredViewAsType(source, R.id.rl_choose_class_situation_all, "field 'rlChooseClassSituationAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OCRStudentReportFragment target = this.target;
    // A second unbind call fails, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulled fields mirror the constructor; a field added there must be cleared here too.
    target.tvClassName = null;
    target.tvStandardDegree = null;
    target.tvBottom = null;
    target.rvTab = null;
    target.llBottomNumber = null;
    target.lvDefault = null;
    target.tvNextPager = null;
    target.tvWordsNum = null;
    target.rlChooseClassSituationAll = null;
  }
}
