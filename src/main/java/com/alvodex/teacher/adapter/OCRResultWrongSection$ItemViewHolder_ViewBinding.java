/*
 * Finds the question, correct answer and user answer texts, the arrow image and the image group
 * layout of a wrong-answer item by id. It assigns them to the item holder and clears all five
 * fields on unbind.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class OCRResultWrongSection$ItemViewHolder_ViewBinding implements Unbinder {
  private OCRResultWrongSection.ItemViewHolder target;

  /**
   * A missing id or a view of the wrong type makes the lookup throw an exception naming the field,
   * so the item layout must contain all five.
   */
  public OCRResultWrongSection$ItemViewHolder_ViewBinding(
      OCRResultWrongSection.ItemViewHolder target, View source) {
    this.target = target;

    target.question = Utils.findRequiredViewAsType(source, R.id.tv_item_ocr_result_wrong_question, "field 'question'", TextView.class);
    target.rightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_item_ocr_result_wrong_right, "field 'rightAnswer'", TextView.class);
    target.myAnswer = Utils.findRequiredViewAsType(source, R.id.tv_item_ocr_result_wrong_my, "field 'myAnswer'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llImageGroup = Utils.findRequiredViewAsType(source, R.id.img_group, "field 'llImageGroup'", LinearLayout.class);
  }

  /**
   * Runs once only: target is nulled first, so calling it again throws IllegalStateException.
   */
  @Override
  public void unbind() {
    OCRResultWrongSection.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question = null;
    target.rightAnswer = null;
    target.myAnswer = null;
    target.ivArrow = null;
    target.llImageGroup = null;
  }
}
