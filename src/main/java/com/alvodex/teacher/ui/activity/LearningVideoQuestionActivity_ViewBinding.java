/*
 * Binds the three views of LearningVideoQuestionActivity from a root view by resource id, and
 * clears them again on unbind.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;

public class LearningVideoQuestionActivity_ViewBinding<T extends LearningVideoQuestionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LearningVideoQuestionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in the message.
    target.vpLearnVideoQuestion = Utils.findRequiredViewAsType(source, R.id.vp_learn_video_question, "field 'vpLearnVideoQuestion'", ViewPager.class);
    target.rlLearnVideoQuestion = Utils.findRequiredViewAsType(source, R.id.rl_learn_video_question, "field 'rlLearnVideoQuestion'", RelativeLayout.class);
    target.viewpagerindicator = Utils.findRequiredViewAsType(source, R.id.viewpagerindicator, "field 'viewpagerindicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpLearnVideoQuestion = null;
    target.rlLearnVideoQuestion = null;
    target.viewpagerindicator = null;

    this.target = null;
  }
}
