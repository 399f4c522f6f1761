/*
 * Fills the title and icon fields of a PreferenceSettingAdapter.ViewHolder from one row view by
 * id, and nulls them on unbind, which may run only once.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class PreferenceSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PreferenceSettingAdapter.ViewHolder target;

  public PreferenceSettingAdapter$ViewHolder_ViewBinding(PreferenceSettingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvChoiceItem = Utils.findRequiredViewAsType(source, R.id.tv_choice_item_cell, "field 'tvChoiceItem'", TextView.class);
    target.ivChoiceItem = Utils.findRequiredViewAsType(source, R.id.iv_choice_item_cell, "field 'ivChoiceItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    PreferenceSettingAdapter.ViewHolder target = this.target;
    // The target is nulled first, so any repeat call hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoiceItem = null;
    target.ivChoiceItem = null;
  }
}
