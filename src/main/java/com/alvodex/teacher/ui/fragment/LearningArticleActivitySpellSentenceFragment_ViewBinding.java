/*
 * Connects the spell-sentence fragment's view fields to its inflated layout. The constructor looks
 * each view up by id in the source view and assigns it to the target. unbind clears those fields
 * and drops the target, so it can be called only once per binding.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class LearningArticleActivitySpellSentenceFragment_ViewBinding<T extends LearningArticleActivitySpellSentenceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearningArticleActivitySpellSentenceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id fails here with the field name in the message
    // instead of leaving a null field; findRequiredViewAsType also checks the view's class.
    target.llRightSentence = Utils.findRequiredViewAsType(source, R.id.ll_right_sentence, "field 'llRightSentence'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.vUnderline = Utils.findRequiredView(source, R.id.v_underline, "field 'vUnderline'");
    target.tvSplitSentence = Utils.findRequiredViewAsType(source, R.id.tv_split_sentence, "field 'tvSplitSentence'", TextView.class);
    target.vFrgSentenceSpell = Utils.findRequiredView(source, R.id.v_frg_sentence_spell, "field 'vFrgSentenceSpell'");
    target.svFrgSentenceRight = Utils.findRequiredViewAsType(source, R.id.sv_frg_sentence_right, "field 'svFrgSentenceRight'", ScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws. After this, the fragment's view fields are null, which is the case its
    // llRightSentence null checks allow for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRightSentence = null;
    target.tvHint = null;
    target.vUnderline = null;
    target.tvSplitSentence = null;
    target.vFrgSentenceSpell = null;
    target.svFrgSentenceRight = null;

    this.target = null;
  }
}
