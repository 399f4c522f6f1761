/*
 * Connects the composition screen's heading, description, list and two extra views to
 * OCRResultWritingFragment's fields, looking each id up in the given root view, and nulls all five
 * on unbind.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

/**
 * 类 描 述：OCRResultWritingFragment
 */
public class OCRResultWritingFragment_ViewBinding implements Unbinder {

    private OCRResultWritingFragment target;

    public OCRResultWritingFragment_ViewBinding(OCRResultWritingFragment target, View source) {

        this.target = target;
        target.tvWriting = Utils.findRequiredViewAsType(source, R.id.tv_writing, "field 'tvWriting'", TextView.class);
        target.tvWritingDesc = Utils.findRequiredViewAsType(source, R.id.tv_writing_desc, "field 'tvWritingDesc'", TextView.class);
        target.rcOcrResultWriting = Utils.findRequiredViewAsType(source, R.id.rc_ocr_result_writing, "field 'rcOcrResultWriting'", RecyclerView.class);
        // These two are bound as plain Views, since the fragment only changes their visibility.
        target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
        target.viewEmpty2 = Utils.findRequiredView(source, R.id.view_empty2, "field 'viewEmpty2'");
    }

    @Override
    public void unbind() {

        OCRResultWritingFragment target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvWriting = null;
        target.tvWritingDesc = null;
        target.rcOcrResultWriting = null;
        target.viewEmpty = null;
        target.viewEmpty2 = null;
    }
}
