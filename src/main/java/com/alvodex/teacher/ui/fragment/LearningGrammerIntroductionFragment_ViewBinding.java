/*
 * Binds the four views of the grammar introduction layout onto a
 * LearningGrammerIntroductionFragment so that its @BindView fields are filled, and clears them
 * again on unbind. Construction happens on the UI thread with the inflated root view, and unbind
 * may run only once.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class LearningGrammerIntroductionFragment_ViewBinding<T extends LearningGrammerIntroductionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearningGrammerIntroductionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing ID or a wrong view type fails during construction
    // instead of leaving a null field.
    target.tvGrammerIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_fra_learning_grammer_template_introduction, "field 'tvGrammerIntroduction'", TextView.class);
    target.tvLearningGrammerTemplate = Utils.findRequiredViewAsType(source, R.id.tv_learning_grammer_template_title, "field 'tvLearningGrammerTemplate'", TextView.class);
    target.ibFraLearningGrammerTemplateIntroduction = Utils.findRequiredViewAsType(source, R.id.ib_word, "field 'ibFraLearningGrammerTemplateIntroduction'", ImageButton.class);
    target.llWhole = Utils.findRequiredViewAsType(source, R.id.ll_whole, "field 'llWhole'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGrammerIntroduction = null;
    target.tvLearningGrammerTemplate = null;
    target.ibFraLearningGrammerTemplateIntroduction = null;
    target.llWhole = null;

    this.target = null;
  }
}
