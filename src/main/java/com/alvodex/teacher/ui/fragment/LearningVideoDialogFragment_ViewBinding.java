/*
 * Generated ButterKnife binder for LearningVideoDialogFragment. It binds the draggable video
 * frame, background layout, content list, tips text, popup button and course bottom bar from the
 * inflated view into the fragment's fields. unbind() nulls the same six fields and then clears the
 * target, so a second call throws.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.widgets.DragFramLayout;

public class LearningVideoDialogFragment_ViewBinding<T extends LearningVideoDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearningVideoDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of a different type. A layout change
    // therefore fails at bind time rather than leaving a null field.
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", DragFramLayout.class);
    target.rayBg = Utils.findRequiredViewAsType(source, R.id.ray_bg, "field 'rayBg'", RelativeLayout.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", ListView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
    target.rlIncCourseBottombar = Utils.findRequiredViewAsType(source, R.id.rl_inc_course_bottombar, "field 'rlIncCourseBottombar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flVideo = null;
    target.rayBg = null;
    target.lvContent = null;
    target.tvTips = null;
    target.ibPopup = null;
    target.rlIncCourseBottombar = null;

    // Setting target to null is what makes the check above reject a repeated unbind().
    this.target = null;
  }
}
