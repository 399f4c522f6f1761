/*
 * Connects the answer-detail list to OCRResultDetailFragment's field from the given root view and
 * nulls it on unbind.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

/**
 * 类 描 述：OCRResultDetailFragment
 */
public class OCRResultDetailFragment_ViewBinding implements Unbinder {

    private OCRResultDetailFragment target;

    public OCRResultDetailFragment_ViewBinding(OCRResultDetailFragment target, View source) {

        this.target = target;
        target.rcOcrResultDetail = Utils.findRequiredViewAsType(source, R.id.rc_ocr_result_detail, "field 'rcOcrResultDetail'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        OCRResultDetailFragment target = this.target;
        // Unbinding twice throws, because the target reference is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rcOcrResultDetail = null;
    }
}
