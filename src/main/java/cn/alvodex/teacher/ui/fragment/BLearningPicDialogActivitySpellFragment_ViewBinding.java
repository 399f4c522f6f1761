/*
 * Fills the fragment's seven view fields from a source view by id and clears them again. The
 * constructor fails in findRequiredView when an id is absent, and typed lookups also fail when the
 * found view has another type. unbind nulls every bound field and can succeed only once per
 * binding.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BLearningPicDialogActivitySpellFragment_ViewBinding implements Unbinder {
    private BLearningPicDialogActivitySpellFragment target;

    /**
     * Writes the fragment's package-visible fields directly, so those fields must not be made
     * private.
     */
    public BLearningPicDialogActivitySpellFragment_ViewBinding(BLearningPicDialogActivitySpellFragment target,
                                                               View source) {
        this.target = target;

        target.llRightSentence = Utils.findRequiredViewAsType(source,
                R.id.ll_right_sentence, "field 'llRightSentence'", LinearLayout.class);
        target.llLeftSentence = Utils.findRequiredViewAsType(source,
                R.id.ll_left_sentence, "field 'llLeftSentence'", LinearLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source,
                R.id.tv_hint, "field 'tvHint'", TextView.class);
        // vUnderline and vFrgSentenceSpell are needed only as plain Views, so no type check is
        // made for them.
        target.vUnderline = Utils.findRequiredView(source,
                R.id.v_underline, "field 'vUnderline'");
        target.tvSplitSentence = Utils.findRequiredViewAsType(source,
                R.id.tv_split_sentence, "field 'tvSplitSentence'", TextView.class);
        target.vFrgSentenceSpell = Utils.findRequiredView(source,
                R.id.v_frg_sentence_spell, "field 'vFrgSentenceSpell'");
        target.svFrgSentenceRight = Utils.findRequiredViewAsType(source,
                R.id.sv_frg_sentence_right, "field 'svFrgSentenceRight'", ScrollView.class);
    }

    @Override
    public void unbind() {
        BLearningPicDialogActivitySpellFragment target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment's null checks on llRightSentence detect the unbound
        // state.
        target.llRightSentence = null;
        target.llLeftSentence = null;
        target.tvHint = null;
        target.vUnderline = null;
        target.tvSplitSentence = null;
        target.vFrgSentenceSpell = null;
        target.svFrgSentenceRight = null;
    }
}
