/*
 * Binds and releases AddFriendActivity's view fields. The constructor looks up each view by id in
 * source and casts it to its widget type, failing with a message that names the field if a view is
 * missing. unbind nulls the same three fields so the activity stops holding its views.
 */
package com.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  public AddFriendActivity_ViewBinding(AddFriendActivity target, View source) {
    this.target = target;

    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.etAddNewFriendMessage = Utils.findRequiredViewAsType(source, R.id.et_add_new_friend_message, "field 'etAddNewFriendMessage'", EditText.class);
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibHeaderBack = null;
    target.btnHeaderRight = null;
    target.etAddNewFriendMessage = null;
  }
}
