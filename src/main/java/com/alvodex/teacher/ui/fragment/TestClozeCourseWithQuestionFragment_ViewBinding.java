/*
 * Binds the question-number view and the four answer views of a
 * TestClozeCourseWithQuestionFragment into its fields when constructed, and clears them again in
 * unbind. A second unbind throws because target is already null.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class TestClozeCourseWithQuestionFragment_ViewBinding<T extends TestClozeCourseWithQuestionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TestClozeCourseWithQuestionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from source or
    // is not a TextView, so the layout must hold all five ids.
    target.tvQuestionId = Utils.findRequiredViewAsType(source, R.id.tv_question_id, "field 'tvQuestionId'", TextView.class);
    target.tvClozeAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_cloze_answer_a, "field 'tvClozeAnswerA'", TextView.class);
    target.tvClozeAnswerB = Utils.findRequiredViewAsType(source, R.id.tv_cloze_answer_b, "field 'tvClozeAnswerB'", TextView.class);
    target.tvClozeAnswerC = Utils.findRequiredViewAsType(source, R.id.tv_cloze_answer_c, "field 'tvClozeAnswerC'", TextView.class);
    target.tvClozeAnswerD = Utils.findRequiredViewAsType(source, R.id.tv_cloze_answer_d, "field 'tvClozeAnswerD'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQuestionId = null;
    target.tvClozeAnswerA = null;
    target.tvClozeAnswerB = null;
    target.tvClozeAnswerC = null;
    target.tvClozeAnswerD = null;

    // Dropping target is what makes any later unbind throw the IllegalStateException above.
    this.target = null;
  }
}
