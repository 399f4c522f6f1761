/*
 * Binds the title and summary texts, the Fresco icon and the root layout of
 * LearningTipLeadInCourseFragment into its fields at construction. unbind() clears all four with
 * the held fragment and may run only once per binding.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the 4 view fields of LearningTipLeadInCourseFragment, with no listeners. Every id must be
 * in the layout with the given type, or construction throws.
 */
public class LearningTipLeadInCourseFragment_ViewBinding<T extends LearningTipLeadInCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearningTipLeadInCourseFragment_ViewBinding(final T target, View source) {
    this.target = target;
    // Unlike LearningTipCourseFragment, this layout also needs tv_listen_tip_summary; an inflated
    // view without it makes this constructor throw before any later field is set.
    target.tvListenTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_listen_tip_title, "field 'tvListenTipTitle'", TextView.class);
    target.tvListenTipSummary = Utils.findRequiredViewAsType(source, R.id.tv_listen_tip_summary, "field 'tvListenTipSummary'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", SimpleDraweeView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvListenTipTitle = null;
    target.tvListenTipSummary = null;
    target.ivIcon = null;
    target.llRoot = null;

    // Clearing target comes last, after the fields it points to have been reset.
    this.target = null;
  }
}
