/*
 * Connects VerifyOldPhoneDialogActivity's etPhonenum, btnCancel and btnOk fields to views looked
 * up by id under source, and unbind nulls them again.
 */
package com.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class VerifyOldPhoneDialogActivity_ViewBinding implements Unbinder {
  private VerifyOldPhoneDialogActivity target;

  public VerifyOldPhoneDialogActivity_ViewBinding(VerifyOldPhoneDialogActivity target, View source) {
    this.target = target;

    // These are required lookups: ButterKnife throws if the id is absent, naming the field in its
    // message.
    target.etPhonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'etPhonenum'", EditText.class);
    target.btnCancel = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnOk = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
  }

  @Override
  public void unbind() {
    VerifyOldPhoneDialogActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhonenum = null;
    target.btnCancel = null;
    target.btnOk = null;
  }
}
