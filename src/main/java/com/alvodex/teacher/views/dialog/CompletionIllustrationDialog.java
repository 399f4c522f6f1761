/*
 * Shows a dialog whose content is only the inflated layout: it gives BaseDialog the layout id and
 * has no views to wire.
 */
package com.alvodex.teacher.views.dialog;

import android.content.Context;

import cn.alvodex.teacher.views.dialog.BaseDialog;

import com.alvodex.teacher.R;

/**
 * 课程完成页的说明弹框: a fixed text that explains the completion figures of the class report. The
 * layout holds the whole text; a tap on the bare area closes it (BaseDialog).
 */
public class CompletionIllustrationDialog extends BaseDialog {

    public CompletionIllustrationDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_completion_illustration;
    }

    /**
     * Empty because the layout holds no controls that need listeners.
     */
    @Override
    protected void setupViews() {
    }
}
