/*
 * Binds the views of a grammar template layout onto a LearningGrammerFragment and later releases
 * them, following Butter Knife's binding pattern. The constructor runs on the UI thread against
 * the inflated root view. unbind then clears every bound field and the target reference, and it
 * may be called only once.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class LearningGrammerFragment_ViewBinding<T extends LearningGrammerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearningGrammerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the ID is absent or the view has another type, and the
    // description string names the field in that error. The ImageButton field is filled from
    // R.id.ib_word.
    target.ibFraLearningGrammerTemplateIntroduction = Utils.findRequiredViewAsType(source, R.id.ib_word, "field 'ibFraLearningGrammerTemplateIntroduction'", ImageButton.class);
    target.llLearningGrammerTemplate = Utils.findRequiredViewAsType(source, R.id.ll_learning_grammer_template, "field 'llLearningGrammerTemplate'", LinearLayout.class);
    target.flLearningGrammerTemplate = Utils.findRequiredViewAsType(source, R.id.fl_learning_grammer_template, "field 'flLearningGrammerTemplate'", FrameLayout.class);
    target.tvLearningGrammerTemplateTitle = Utils.findRequiredViewAsType(source, R.id.tv_learning_grammer_template_title, "field 'tvLearningGrammerTemplateTitle'", TextView.class);
    target.llWholeSituation = Utils.findRequiredViewAsType(source, R.id.ll_whole_situation, "field 'llWholeSituation'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibFraLearningGrammerTemplateIntroduction = null;
    target.llLearningGrammerTemplate = null;
    target.flLearningGrammerTemplate = null;
    target.tvLearningGrammerTemplateTitle = null;
    target.llWholeSituation = null;

    this.target = null;
  }
}
