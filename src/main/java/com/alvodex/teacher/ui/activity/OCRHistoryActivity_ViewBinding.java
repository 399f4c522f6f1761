/*
 * Binds the eight views of the OCR history screen into its fields and clears them on unbind. Each
 * lookup throws if the id is missing or the view has another type. A second call to `unbind()`
 * throws `IllegalStateException`.
 */
package com.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class OCRHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound until `unbind()`; null afterwards.
   */
  private OCRHistoryActivity target;

  public OCRHistoryActivity_ViewBinding(OCRHistoryActivity target, View source) {
    this.target = target;

    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.ibHeaderRight = Utils.findRequiredViewAsType(source, R.id.ib_header_right, "field 'ibHeaderRight'", ImageButton.class);
    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    // The field name and the layout id differ (`rc` against `rv`); the binding pairs them, not the
    // names.
    target.rcAtyOcrHistory = Utils.findRequiredViewAsType(source, R.id.rv_aty_ocr_history, "field 'rcAtyOcrHistory'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    OCRHistoryActivity target = this.target;
    // The field is cleared before the views, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.ibHeaderBack = null;
    target.tvHeaderLeft = null;
    target.btnHeaderRight = null;
    target.ibHeaderRight = null;
    target.tvHeaderRight = null;
    target.rlHeader = null;
    target.rcAtyOcrHistory = null;
  }
}
