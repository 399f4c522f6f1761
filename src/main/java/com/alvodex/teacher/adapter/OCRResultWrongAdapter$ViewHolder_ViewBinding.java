/*
 * Finds six views of a wrong-answer row by id: question, English and Chinese type, correct answer,
 * the user's answer, and an answer image. It assigns them to the holder's fields and sets all six
 * back to null on unbind.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class OCRResultWrongAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OCRResultWrongAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field when the id is absent from source or the
   * view's type does not match, so the layout must hold all six views.
   */
  public OCRResultWrongAdapter$ViewHolder_ViewBinding(OCRResultWrongAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.question = Utils.findRequiredViewAsType(source, R.id.tv_item_ocr_result_wrong_question, "field 'question'", TextView.class);
    target.typeEn = Utils.findRequiredViewAsType(source, R.id.tv_item_ocr_result_wrong_type_en, "field 'typeEn'", TextView.class);
    target.typeCh = Utils.findRequiredViewAsType(source, R.id.tv_item_ocr_result_wrong_type_ch, "field 'typeCh'", TextView.class);
    target.rightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_item_ocr_result_wrong_right, "field 'rightAnswer'", TextView.class);
    target.myAnswer = Utils.findRequiredViewAsType(source, R.id.tv_item_ocr_result_wrong_my, "field 'myAnswer'", TextView.class);
    target.myAnswerImg = Utils.findRequiredViewAsType(source, R.id.sdv_item_ocr_result_wrong_my_answer, "field 'myAnswerImg'", ImageView.class);
  }

  /**
   * Allowed once: target becomes null on the first call, and any later call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    OCRResultWrongAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question = null;
    target.typeEn = null;
    target.typeCh = null;
    target.rightAnswer = null;
    target.myAnswer = null;
    target.myAnswerImg = null;
  }
}
