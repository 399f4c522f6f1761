/*
 * Fills ChangeAliasActivity's alias text field and its cancel and confirm buttons from the root
 * view, and clears them again on unbind. Click handling is not wired here; the activity sets it up
 * itself through RxView.
 */
package com.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class ChangeAliasActivity_ViewBinding implements Unbinder {
  private ChangeAliasActivity target;

  /**
   * Each required lookup throws if the id is missing from source or the view is not of the stated
   * type. The quoted field name appears only in that error.
   */
  public ChangeAliasActivity_ViewBinding(ChangeAliasActivity target, View source) {
    this.target = target;

    target.etChangeAliasMessage = Utils.findRequiredViewAsType(source, R.id.et_change_alias_message, "field 'etChangeAliasMessage'", EditText.class);
    target.btnChangeAliasCancel = Utils.findRequiredViewAsType(source, R.id.btn_change_alias_cancel, "field 'btnChangeAliasCancel'", Button.class);
    target.btnChangeAliasConfirm = Utils.findRequiredViewAsType(source, R.id.btn_change_alias_confirm, "field 'btnChangeAliasConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    ChangeAliasActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChangeAliasMessage = null;
    target.btnChangeAliasCancel = null;
    target.btnChangeAliasConfirm = null;
  }
}
