/*
 * Looks up, in the inflated layout, each view the spell-sentence fragment declares with @BindView
 * and assigns it to the matching field; unbind clears those fields again.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BLearningArticleActivitySpellSentenceFragment_ViewBinding implements Unbinder {
  private BLearningArticleActivitySpellSentenceFragment target;

  /**
   * Each lookup throws an IllegalStateException naming the field when the view is missing or has
   * the wrong type, so a layout lacking one of these ids fails at binding.
   */
  public BLearningArticleActivitySpellSentenceFragment_ViewBinding(BLearningArticleActivitySpellSentenceFragment target,
      View source) {
    this.target = target;

    target.llRightSentence = Utils.findRequiredViewAsType(source, R.id.ll_right_sentence, "field 'llRightSentence'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.vUnderline = Utils.findRequiredView(source, R.id.v_underline, "field 'vUnderline'");
    target.tvSplitSentence = Utils.findRequiredViewAsType(source, R.id.tv_split_sentence, "field 'tvSplitSentence'", TextView.class);
    target.vFrgSentenceSpell = Utils.findRequiredView(source, R.id.v_frg_sentence_spell, "field 'vFrgSentenceSpell'");
    target.svFrgSentenceRight = Utils.findRequiredViewAsType(source, R.id.sv_frg_sentence_right, "field 'svFrgSentenceRight'", ScrollView.class);
  }

  @Override
  public void unbind() {
    BLearningArticleActivitySpellSentenceFragment target = this.target;
    // A second unbind throws. After the first, the fragment's view fields are null, which the
    // runnable and the command handler check before using llRightSentence.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRightSentence = null;
    target.tvHint = null;
    target.vUnderline = null;
    target.tvSplitSentence = null;
    target.vFrgSentenceSpell = null;
    target.svFrgSentenceRight = null;
  }
}
