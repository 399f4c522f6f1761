/*
 * Assigns each @BindView field of TextBookHomeWorkActivity to the view with the matching id found
 * under a source view, and sets them all back to null on unbind. The constructor must run before
 * the activity uses those fields, and unbind can succeed only once per binding.
 */
package com.alvodex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TextBookHomeWorkActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; it is null afterwards, and that is how a
   * second unbind is detected.
   */
  private TextBookHomeWorkActivity target;

  /**
   * findRequiredViewAsType throws when a view with the id is missing or has a different type, and
   * the quoted field description names the field in that error.
   */
  public TextBookHomeWorkActivity_ViewBinding(TextBookHomeWorkActivity target, View source) {
    this.target = target;

    target.sdCatalogCover = Utils.findRequiredViewAsType(source, R.id.sd_catalog_cover, "field 'sdCatalogCover'", SimpleDraweeView.class);
    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
    target.tvHomeworkType = Utils.findRequiredViewAsType(source, R.id.tv_homework_type, "field 'tvHomeworkType'", TextView.class);
    target.tvTextBookFinish = Utils.findRequiredViewAsType(source, R.id.tv_textbook_finish, "field 'tvTextBookFinish'", TextView.class);
    target.tvTextBookFinishPresent = Utils.findRequiredViewAsType(source, R.id.tv_textbook_finish_present, "field 'tvTextBookFinishPresent'", TextView.class);
    target.rlFinishPresent = Utils.findRequiredViewAsType(source, R.id.rl_finish_present, "field 'rlFinishPresent'", RelativeLayout.class);
    target.tvFullResult = Utils.findRequiredViewAsType(source, R.id.tv_full_result, "field 'tvFullResult'", TextView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.llShowLine = Utils.findRequiredViewAsType(source, R.id.ll_show_line, "field 'llShowLine'", LinearLayout.class);
    target.llSelectCity = Utils.findRequiredViewAsType(source, R.id.ll_select_city, "field 'llSelectCity'", LinearLayout.class);
    // The id lv_default is bound to the field named rvShowStudentResult.
    target.rvShowStudentResult = Utils.findRequiredViewAsType(source, R.id.lv_default, "field 'rvShowStudentResult'", RecyclerView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    target.tvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'tvGradeName'", TextView.class);
    target.rlShowSuccess = Utils.findRequiredViewAsType(source, R.id.rl_show_success, "field 'rlShowSuccess'", RelativeLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.llShowResult = Utils.findRequiredViewAsType(source, R.id.ll_show_result, "field 'llShowResult'", LinearLayout.class);
    target.ibSelect = Utils.findRequiredViewAsType(source, R.id.ib_select, "field 'ibSelect'", ImageButton.class);
  }

  @Override
  public void unbind() {
    TextBookHomeWorkActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Every bound field is set to null, so the activity stops referencing the views.
    target.sdCatalogCover = null;
    target.tvHomeworkName = null;
    target.tvHomeworkType = null;
    target.tvTextBookFinish = null;
    target.tvTextBookFinishPresent = null;
    target.rlFinishPresent = null;
    target.tvFullResult = null;
    target.rvTab = null;
    target.llShowLine = null;
    target.llSelectCity = null;
    target.rvShowStudentResult = null;
    target.tvHeaderTitle = null;
    target.ibHeaderBack = null;
    target.tvHeaderRight = null;
    target.tvGradeName = null;
    target.rlShowSuccess = null;
    target.tvMsg = null;
    target.llNoData = null;
    target.llShowResult = null;
    target.ibSelect = null;
  }
}
