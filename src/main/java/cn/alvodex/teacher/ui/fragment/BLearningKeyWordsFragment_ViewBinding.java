/*
 * Binds the keyword fragment's three BindView fields by looking each one up by id under the root
 * view, and clears them on unbind.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BLearningKeyWordsFragment_ViewBinding implements Unbinder {
    private BLearningKeyWordsFragment target;

    public BLearningKeyWordsFragment_ViewBinding(BLearningKeyWordsFragment target, View source) {
        this.target = target;

        // A missing view, or one of another type, makes the lookup throw with the field's name in
        // the message.
        target.tvKeywordsNum = Utils.findRequiredViewAsType(source, R.id.tv_keywords_num, "field 'tvKeywordsNum'", TextView.class);
        target.gvKeywords = Utils.findRequiredViewAsType(source, R.id.gv_keywords, "field 'gvKeywords'", GridView.class);
        target.llLearningKeyWords = Utils.findRequiredViewAsType(source, R.id.ll_learning_key_words, "field 'llLearningKeyWords'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BLearningKeyWordsFragment target = this.target;
        // The target is cleared before the fields, so a second unbind throws rather than running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvKeywordsNum = null;
        target.gvKeywords = null;
        target.llLearningKeyWords = null;
    }
}
