/*
 * Binds the question text view and the answer container of VideoQuestionFragment, and nulls them
 * again in unbind().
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

public class VideoQuestionFragment_ViewBinding<T extends VideoQuestionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoQuestionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required, so a layout missing either id throws here.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQuestion = null;
    target.llAnswer = null;

    this.target = null;
  }
}
