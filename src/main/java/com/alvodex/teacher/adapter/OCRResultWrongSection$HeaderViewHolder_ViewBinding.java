/*
 * Finds the English and Chinese type title views of a section header by id, stores them in the
 * header holder, and clears them again on unbind.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class OCRResultWrongSection$HeaderViewHolder_ViewBinding implements Unbinder {
  private OCRResultWrongSection.HeaderViewHolder target;

  /**
   * Throws an exception naming the field if either id is missing from source or the view found is
   * not a TextView.
   */
  public OCRResultWrongSection$HeaderViewHolder_ViewBinding(
      OCRResultWrongSection.HeaderViewHolder target, View source) {
    this.target = target;

    target.typeEn = Utils.findRequiredViewAsType(source, R.id.tv_item_ocr_result_wrong_type_en, "field 'typeEn'", TextView.class);
    target.typeCh = Utils.findRequiredViewAsType(source, R.id.tv_item_ocr_result_wrong_type_ch, "field 'typeCh'", TextView.class);
  }

  /**
   * Single use: after target is cleared, a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    OCRResultWrongSection.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeEn = null;
    target.typeCh = null;
  }
}
