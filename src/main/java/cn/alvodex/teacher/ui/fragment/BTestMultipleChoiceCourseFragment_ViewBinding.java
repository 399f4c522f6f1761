/*
 * Looks up the multiple-choice fragment's views in an inflated layout and stores them in its
 * fields, then clears those fields again on unbind. The constructor needs the inflated layout as
 * source, and each binding can be unbound only once.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BTestMultipleChoiceCourseFragment_ViewBinding implements Unbinder {
  private BTestMultipleChoiceCourseFragment target;

  public BTestMultipleChoiceCourseFragment_ViewBinding(BTestMultipleChoiceCourseFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name is put into that error message.
    target.tvMultipleChoiceTag = Utils.findRequiredViewAsType(source, R.id.tv_multiple_choice_tag, "field 'tvMultipleChoiceTag'", TextView.class);
    target.tvMultipleChoiceQuestion = Utils.findRequiredViewAsType(source, R.id.tv_multiple_choice_question, "field 'tvMultipleChoiceQuestion'", TextView.class);
    target.tvMultipleChoiceAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_mulitple_choice_answer_a, "field 'tvMultipleChoiceAnswerA'", TextView.class);
    target.tvMultipleChoiceAnswerB = Utils.findRequiredViewAsType(source, R.id.tv_mulitple_choice_answer_b, "field 'tvMultipleChoiceAnswerB'", TextView.class);
    target.tvMultipleChoiceAnswerC = Utils.findRequiredViewAsType(source, R.id.tv_mulitple_choice_answer_c, "field 'tvMultipleChoiceAnswerC'", TextView.class);
    target.tvMultipleChoiceAnswerD = Utils.findRequiredViewAsType(source, R.id.tv_mulitple_choice_answer_d, "field 'tvMultipleChoiceAnswerD'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rlMulitpleChoiceAnswer = Utils.findRequiredViewAsType(source, R.id.rl_mulitple_choice_answer, "field 'rlMulitpleChoiceAnswer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BTestMultipleChoiceCourseFragment target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the fragment's references to the destroyed views, and they
    // stay null until the fragment is bound again.
    target.tvMultipleChoiceTag = null;
    target.tvMultipleChoiceQuestion = null;
    target.tvMultipleChoiceAnswerA = null;
    target.tvMultipleChoiceAnswerB = null;
    target.tvMultipleChoiceAnswerC = null;
    target.tvMultipleChoiceAnswerD = null;
    target.llRoot = null;
    target.rlMulitpleChoiceAnswer = null;
  }
}
