/*
 * Connects the tip fragment's four view fields to views in an inflated layout. The constructor
 * looks each one up by id and casts it to the field's type, and unbind sets the same fields back
 * to null so that the fragment no longer holds the views. One binding serves one view hierarchy
 * and can be unbound once.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the title, summary, icon and root views by id. A missing id or a wrong view type makes the
 * constructor throw.
 */
public class BLearningTipLeadInCourseFragment_ViewBinding implements Unbinder {
  private BLearningTipLeadInCourseFragment target;

  public BLearningTipLeadInCourseFragment_ViewBinding(BLearningTipLeadInCourseFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when a lookup fails.
    target.tvListenTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_listen_tip_title, "field 'tvListenTipTitle'", TextView.class);
    target.tvListenTipSummary = Utils.findRequiredViewAsType(source, R.id.tv_listen_tip_summary, "field 'tvListenTipSummary'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", SimpleDraweeView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BLearningTipLeadInCourseFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListenTipTitle = null;
    target.tvListenTipSummary = null;
    target.ivIcon = null;
    target.llRoot = null;
  }
}
