/*
 * Connects the wrong-answer list to OCRResultWrongFragment's field from the given root view and
 * nulls it on unbind.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

/**
 * 类 描 述：OCRResultWrongFragment
 */
public class OCRResultWrongFragment_ViewBinding implements Unbinder {

    private OCRResultWrongFragment target;

    public OCRResultWrongFragment_ViewBinding(OCRResultWrongFragment target, View source) {

        this.target = target;
        target.rcOcrResultWrong = Utils.findRequiredViewAsType(source, R.id.rc_ocr_result_wrong, "field 'rcOcrResultWrong'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        OCRResultWrongFragment target = this.target;
        // Unbinding twice throws, because the target reference is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rcOcrResultWrong = null;
    }
}
