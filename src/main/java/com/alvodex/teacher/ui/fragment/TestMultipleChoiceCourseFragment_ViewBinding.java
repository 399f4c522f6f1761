/*
 * Binds views from an inflated layout onto the fragment's fields and clears them again. The
 * constructor looks up each id under the given root view and assigns the typed view to the
 * matching field. unbind nulls every one of those fields and then the stored target, so one
 * binding object supports exactly one unbind.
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

public class TestMultipleChoiceCourseFragment_ViewBinding<T extends TestMultipleChoiceCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TestMultipleChoiceCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if no view with this id exists under source or if it is not of the given class;
    // the quoted field name is used in that error message.
    target.tvMultipleChoiceTag = Utils.findRequiredViewAsType(source, R.id.tv_multiple_choice_tag, "field 'tvMultipleChoiceTag'", TextView.class);
    target.tvMultipleChoiceQuestion = Utils.findRequiredViewAsType(source, R.id.tv_multiple_choice_question, "field 'tvMultipleChoiceQuestion'", TextView.class);
    target.tvMultipleChoiceAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_mulitple_choice_answer_a, "field 'tvMultipleChoiceAnswerA'", TextView.class);
    target.tvMultipleChoiceAnswerB = Utils.findRequiredViewAsType(source, R.id.tv_mulitple_choice_answer_b, "field 'tvMultipleChoiceAnswerB'", TextView.class);
    target.tvMultipleChoiceAnswerC = Utils.findRequiredViewAsType(source, R.id.tv_mulitple_choice_answer_c, "field 'tvMultipleChoiceAnswerC'", TextView.class);
    target.tvMultipleChoiceAnswerD = Utils.findRequiredViewAsType(source, R.id.tv_mulitple_choice_answer_d, "field 'tvMultipleChoiceAnswerD'", TextView.class);
    // Both containers are bound as LinearLayout, so the layout must declare these ids with that
    // type or the lookup throws.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rlMulitpleChoiceAnswer = Utils.findRequiredViewAsType(source, R.id.rl_mulitple_choice_answer, "field 'rlMulitpleChoiceAnswer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used so the null check and the clears all act on the same reference.
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMultipleChoiceTag = null;
    target.tvMultipleChoiceQuestion = null;
    target.tvMultipleChoiceAnswerA = null;
    target.tvMultipleChoiceAnswerB = null;
    target.tvMultipleChoiceAnswerC = null;
    target.tvMultipleChoiceAnswerD = null;
    target.llRoot = null;
    target.rlMulitpleChoiceAnswer = null;

    // Dropping the target releases this object's hold on the fragment and marks the binding as
    // spent for the check above.
    this.target = null;
  }
}
