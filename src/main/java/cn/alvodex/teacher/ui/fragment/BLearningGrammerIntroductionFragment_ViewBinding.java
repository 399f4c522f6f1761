/*
 * Binds the four views the grammar introduction fragment marks with BindView by looking each one
 * up by id under the given root view. Unbinding clears those same fields.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BLearningGrammerIntroductionFragment_ViewBinding implements Unbinder {
    private BLearningGrammerIntroductionFragment target;

    public BLearningGrammerIntroductionFragment_ViewBinding(BLearningGrammerIntroductionFragment target, View source) {
        this.target = target;

        // Each lookup throws with the field's name in the message when the id is missing or the
        // view has another type, so the layout must contain all four.
        target.tvGrammerIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_fra_learning_grammer_template_introduction, "field 'tvGrammerIntroduction'", TextView.class);
        target.tvLearningGrammerTemplate = Utils.findRequiredViewAsType(source, R.id.tv_learning_grammer_template_title, "field 'tvLearningGrammerTemplate'", TextView.class);
        target.ibFraLearningGrammerTemplateIntroduction = Utils.findRequiredViewAsType(source, R.id.ib_word, "field 'ibFraLearningGrammerTemplateIntroduction'", ImageButton.class);
        target.llWhole = Utils.findRequiredViewAsType(source, R.id.ll_whole, "field 'llWhole'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BLearningGrammerIntroductionFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running again. The fields
        // are then nulled so the fragment holds no views once its layout is gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGrammerIntroduction = null;
        target.tvLearningGrammerTemplate = null;
        target.ibFraLearningGrammerTemplateIntroduction = null;
        target.llWhole = null;
    }
}
