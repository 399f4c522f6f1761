/*
 * Binds five views of the cloze-question layout onto fields of
 * BTestClozeCourseWithQuestionFragment and releases them again. The constructor looks up each view
 * by id and casts it to the field's type, and throws if any id is missing or has the wrong type.
 * unbind nulls the fields and may run only once.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BTestClozeCourseWithQuestionFragment_ViewBinding implements Unbinder {
  private BTestClozeCourseWithQuestionFragment target;

  public BTestClozeCourseWithQuestionFragment_ViewBinding(BTestClozeCourseWithQuestionFragment target, View source) {
    this.target = target;

    target.tvQuestionId = Utils.findRequiredViewAsType(source, R.id.tv_question_id, "field 'tvQuestionId'", TextView.class);
    target.tvClozeAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_cloze_answer_a, "field 'tvClozeAnswerA'", TextView.class);
    target.tvClozeAnswerB = Utils.findRequiredViewAsType(source, R.id.tv_cloze_answer_b, "field 'tvClozeAnswerB'", TextView.class);
    target.tvClozeAnswerC = Utils.findRequiredViewAsType(source, R.id.tv_cloze_answer_c, "field 'tvClozeAnswerC'", TextView.class);
    target.tvClozeAnswerD = Utils.findRequiredViewAsType(source, R.id.tv_cloze_answer_d, "field 'tvClozeAnswerD'", TextView.class);
  }

  @Override
  public void unbind() {
    BTestClozeCourseWithQuestionFragment target = this.target;
    // A second unbind finds target already null and throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionId = null;
    target.tvClozeAnswerA = null;
    target.tvClozeAnswerB = null;
    target.tvClozeAnswerC = null;
    target.tvClozeAnswerD = null;
  }
}
