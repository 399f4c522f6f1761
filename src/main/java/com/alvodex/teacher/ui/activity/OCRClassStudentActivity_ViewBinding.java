/*
 * ButterKnife binding for OCRClassStudentActivity: the constructor finds each required view in
 * source, casts it and stores it in the matching field, and unbind sets the fields back to null. A
 * second unbind throws, because target is cleared before the fields are.
 */
package com.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class OCRClassStudentActivity_ViewBinding implements Unbinder {
    private OCRClassStudentActivity target;

    public OCRClassStudentActivity_ViewBinding(OCRClassStudentActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
        // or the view has another type.
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.rvOcr = Utils.findRequiredViewAsType(source, R.id.rv_ocr, "field 'rvOcr'", EasyRecyclerView.class);
        target.tvPaperName = Utils.findRequiredViewAsType(source, R.id.tv_paper_name, "field 'tvPaperName'", TextView.class);
    }

    @Override
    public void unbind() {
        OCRClassStudentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeaderTitle = null;
        target.ibHeaderBack = null;
        target.tvCount = null;
        target.rvOcr = null;
        target.tvPaperName = null;
    }
}
