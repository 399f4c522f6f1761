/*
 * Binds the six views of the OCR result screen into its fields and clears them on unbind. The
 * three tab fields come from `ocr_tab1` to `ocr_tab3`, whose order matches the pager indices.
 * Missing or mistyped views throw during construction, and a second `unbind()` throws
 * `IllegalStateException`.
 */
package com.alvodex.teacher.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.OCRTabLinearLayout;

public class OCRResultActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, nulled by `unbind()` to mark the bindings as cleared.
   */
  private OCRResultActivity target;

  public OCRResultActivity_ViewBinding(OCRResultActivity target, View source) {
    this.target = target;

    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvOcrResultRightTip = Utils.findRequiredViewAsType(source, R.id.ocr_tab1, "field 'tvOcrResultRightTip'", OCRTabLinearLayout.class);
    target.tvOcrResultWrongTip = Utils.findRequiredViewAsType(source, R.id.ocr_tab2, "field 'tvOcrResultWrongTip'", OCRTabLinearLayout.class);
    target.tvOcrResultSugTip = Utils.findRequiredViewAsType(source, R.id.ocr_tab3, "field 'tvOcrResultSugTip'", OCRTabLinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_ocr_result, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OCRResultActivity target = this.target;
    // Guard against unbinding twice; the field is cleared first, so any later call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibHeaderBack = null;
    target.tvHeaderTitle = null;
    target.tvOcrResultRightTip = null;
    target.tvOcrResultWrongTip = null;
    target.tvOcrResultSugTip = null;
    target.viewPager = null;
  }
}
