/*
 * Fills the seven view fields of LearningPicDialogActivitySpellSentenceFirFragment from a root
 * view by resource id, and clears them again on unbind. Utils.findRequiredView and
 * findRequiredViewAsType throw when an id is missing from the layout or the view has the wrong
 * type, so the layout must hold all seven views.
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

public class LearningPicDialogActivitySpellSentenceFirFragment_ViewBinding<T extends LearningPicDialogActivitySpellSentenceFirFragment> implements Unbinder {
  /**
   * The fragment whose fields are bound; set to null by unbind.
   */
  protected T target;

  @UiThread
  public LearningPicDialogActivitySpellSentenceFirFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.llRightSentence = Utils.findRequiredViewAsType(source, R.id.ll_right_sentence, "field 'llRightSentence'", LinearLayout.class);
    target.llLeftSentence = Utils.findRequiredViewAsType(source, R.id.ll_left_sentence, "field 'llLeftSentence'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // vUnderline and vFrgSentenceSpell are plain View fields, so their lookups need no type check.
    target.vUnderline = Utils.findRequiredView(source, R.id.v_underline, "field 'vUnderline'");
    target.tvSplitSentence = Utils.findRequiredViewAsType(source, R.id.tv_split_sentence, "field 'tvSplitSentence'", TextView.class);
    target.vFrgSentenceSpell = Utils.findRequiredView(source, R.id.v_frg_sentence_spell, "field 'vFrgSentenceSpell'");
    target.svFrgSentenceRight = Utils.findRequiredViewAsType(source, R.id.sv_frg_sentence_right, "field 'svFrgSentenceRight'", ScrollView.class);
  }

  /**
   * Sets every bound field to null, so the fragment's null checks on llRightSentence see the
   * unbound state; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRightSentence = null;
    target.llLeftSentence = null;
    target.tvHint = null;
    target.vUnderline = null;
    target.tvSplitSentence = null;
    target.vFrgSentenceSpell = null;
    target.svFrgSentenceRight = null;

    this.target = null;
  }
}
