/*
 * Connects BLearningExpressionActivity's text view and panel fields to the inflated layout,
 * failing with an exception naming the field if either id is missing or mistyped. unbind nulls
 * both fields and throws IllegalStateException on a second call, because it clears its target
 * first.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BLearningExpressionActivity_ViewBinding implements Unbinder {
  private BLearningExpressionActivity target;

  public BLearningExpressionActivity_ViewBinding(BLearningExpressionActivity target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rlLearnVideoQuestion = Utils.findRequiredViewAsType(source, R.id.rl_learn_video_question, "field 'rlLearnVideoQuestion'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BLearningExpressionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.rlLearnVideoQuestion = null;
  }
}
