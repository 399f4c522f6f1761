/*
 * Connects OCRAllClassFragment's class list and no-data layout to its fields by looking each id up
 * in the given root view, and clears both fields again on unbind.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

/**
 * 类 描 述：OCRAllClassFragment
 */
public class OCRAllClassFragment_ViewBinding implements Unbinder {

    private OCRAllClassFragment target;

    public OCRAllClassFragment_ViewBinding(OCRAllClassFragment target, View source) {

        this.target = target;
        target.rvAllClass = Utils.findRequiredViewAsType(source, R.id.rv_all_class, "field 'rvAllClass'", RecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    }

    @Override
    public void unbind() {

        OCRAllClassFragment target = this.target;
        // A second unbind throws, since the target was already released by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvAllClass = null;
        target.rlNoData = null;
    }
}
