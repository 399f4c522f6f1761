/*
 * Binds the single grade-name text view of a class row to the holder and clears it on unbind. The
 * lookup requires that id to exist as a TextView, and a second unbind throws.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class OCRAllClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OCRAllClassAdapter.ViewHolder target;

  public OCRAllClassAdapter$ViewHolder_ViewBinding(OCRAllClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'tvGradeName'", TextView.class);
  }

  @Override
  public void unbind() {
    OCRAllClassAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGradeName = null;
  }
}
