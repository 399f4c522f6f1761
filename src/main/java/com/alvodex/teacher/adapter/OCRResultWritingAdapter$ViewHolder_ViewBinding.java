/*
 * Finds the five text views of a writing-advice row by id: title, original-text label and body,
 * recommendation label and body. It stores them in the holder's fields and clears all five on
 * unbind.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class OCRResultWritingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OCRResultWritingAdapter.ViewHolder target;

  /**
   * Any missing id or wrong view type makes the lookup throw an exception naming the field, so the
   * row layout must contain all five views.
   */
  public OCRResultWritingAdapter$ViewHolder_ViewBinding(OCRResultWritingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvWritingTitle = Utils.findRequiredViewAsType(source, R.id.tv_writing_title, "field 'tvWritingTitle'", TextView.class);
    target.tvWritingOriginalText = Utils.findRequiredViewAsType(source, R.id.tv_writing_original_text, "field 'tvWritingOriginalText'", TextView.class);
    target.tvWritingRecommendText = Utils.findRequiredViewAsType(source, R.id.tv_writing_recommend_text, "field 'tvWritingRecommendText'", TextView.class);
    target.tvWritingRecommend = Utils.findRequiredViewAsType(source, R.id.tv_writing_recommend, "field 'tvWritingRecommend'", TextView.class);
    target.tvWritingOriginal = Utils.findRequiredViewAsType(source, R.id.tv_writing_original, "field 'tvWritingOriginal'", TextView.class);
  }

  /**
   * Can run once only: target is set to null first, so a repeat call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    OCRResultWritingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWritingTitle = null;
    target.tvWritingOriginalText = null;
    target.tvWritingRecommendText = null;
    target.tvWritingRecommend = null;
    target.tvWritingOriginal = null;
  }
}
