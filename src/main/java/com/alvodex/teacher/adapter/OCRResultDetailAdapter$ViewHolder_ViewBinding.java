/*
 * Finds the question text view and the answer image view of a detail row by id, stores them in the
 * holder's question and answer fields, and clears both fields again on unbind.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class OCRResultDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OCRResultDetailAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception that names the field if source has no view with that id or the
   * view is of another type.
   */
  public OCRResultDetailAdapter$ViewHolder_ViewBinding(OCRResultDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.question = Utils.findRequiredViewAsType(source, R.id.tv_item_ocr_result_detail_question, "field 'question'", TextView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.tv_item_ocr_result_detail_answer, "field 'answer'", ImageView.class);
  }

  /**
   * Works only once: the first call sets target to null, so a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    OCRResultDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question = null;
    target.answer = null;
  }
}
