/*
 * Connects the fragment's five view fields to views found by id in the inflated layout, and clears
 * them again. The constructor assigns each field through findRequiredViewAsType, which checks that
 * the view is present and has the expected type. unbind nulls the same fields and drops the
 * target, so it may run only once per binding.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BLearningGrammerFragment_ViewBinding implements Unbinder {
    private BLearningGrammerFragment target;

    public BLearningGrammerFragment_ViewBinding(BLearningGrammerFragment target, View source) {
        this.target = target;

        // The quoted field name appears only in the error raised when a required view is missing
        // or has the wrong type.
        target.ibFraLearningGrammerTemplateIntroduction = Utils.findRequiredViewAsType(source, R.id.ib_word, "field 'ibFraLearningGrammerTemplateIntroduction'", ImageButton.class);
        target.llLearningGrammerTemplate = Utils.findRequiredViewAsType(source, R.id.ll_learning_grammer_template, "field 'llLearningGrammerTemplate'", LinearLayout.class);
        target.flLearningGrammerTemplate = Utils.findRequiredViewAsType(source, R.id.fl_learning_grammer_template, "field 'flLearningGrammerTemplate'", FrameLayout.class);
        target.tvLearningGrammerTemplateTitle = Utils.findRequiredViewAsType(source, R.id.tv_learning_grammer_template_title, "field 'tvLearningGrammerTemplateTitle'", TextView.class);
        target.llWholeSituation = Utils.findRequiredViewAsType(source, R.id.ll_whole_situation, "field 'llWholeSituation'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BLearningGrammerFragment target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibFraLearningGrammerTemplateIntroduction = null;
        target.llLearningGrammerTemplate = null;
        target.flLearningGrammerTemplate = null;
        target.tvLearningGrammerTemplateTitle = null;
        target.llWholeSituation = null;
    }
}
