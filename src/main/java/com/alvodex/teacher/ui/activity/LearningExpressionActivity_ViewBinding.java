/*
 * Looks up the video-question RelativeLayout and the content TextView and assigns them into
 * LearningExpressionActivity. unbind nulls both fields and then the held activity, and a second
 * unbind throws IllegalStateException because target is already null.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;

/**
 * Binds the 2 view fields of LearningExpressionActivity, with no listeners. Every id must be in
 * the layout with the given type, or construction throws.
 */
public class LearningExpressionActivity_ViewBinding<T extends LearningExpressionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LearningExpressionActivity_ViewBinding(final T target, View source) {
    this.target = target;
    // If R.id.rl_learn_video_question is missing, construction stops here and tvContent is never
    // assigned.
    target.rlLearnVideoQuestion = Utils.findRequiredViewAsType(source, R.id.rl_learn_video_question, "field 'rlLearnVideoQuestion'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLearnVideoQuestion = null;
    target.tvContent = null;

    this.target = null;
  }
}
