/*
 * Wires HaveBindPhoneActivity's four view fields to the views found by id under a source view, and
 * clears them on unbind.
 */
package com.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class HaveBindPhoneActivity_ViewBinding implements Unbinder {
  private HaveBindPhoneActivity target;

  public HaveBindPhoneActivity_ViewBinding(HaveBindPhoneActivity target, View source) {
    this.target = target;

    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeadTitle'", TextView.class);
    // The back control is fetched as a plain View because its field is declared as View, so no
    // type check applies; it must still exist in the layout.
    target.tvHeadBack = Utils.findRequiredView(source, R.id.ib_header_back, "field 'tvHeadBack'");
    target.tvChangePhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_num, "field 'tvChangePhoneNum'", TextView.class);
  }

  /**
   * Throws when called a second time, since the first call already nulled target.
   */
  @Override
  public void unbind() {
    HaveBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNum = null;
    target.tvHeadTitle = null;
    target.tvHeadBack = null;
    target.tvChangePhoneNum = null;
  }
}
