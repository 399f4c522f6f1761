/*
 * Binds the three views of BLearningVideoQuestionActivity by id from the given root view into its
 * fields. unbind clears those fields and the target reference.
 */
package cn.alvodex.teacher.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;

public class BLearningVideoQuestionActivity_ViewBinding implements Unbinder {
  private BLearningVideoQuestionActivity target;

  public BLearningVideoQuestionActivity_ViewBinding(BLearningVideoQuestionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.vpLearnVideoQuestion = Utils.findRequiredViewAsType(source, R.id.vp_learn_video_question, "field 'vpLearnVideoQuestion'", ViewPager.class);
    target.rlLearnVideoQuestion = Utils.findRequiredViewAsType(source, R.id.rl_learn_video_question, "field 'rlLearnVideoQuestion'", RelativeLayout.class);
    target.viewpagerindicator = Utils.findRequiredViewAsType(source, R.id.viewpagerindicator, "field 'viewpagerindicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    BLearningVideoQuestionActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpLearnVideoQuestion = null;
    target.rlLearnVideoQuestion = null;
    target.viewpagerindicator = null;
  }
}
