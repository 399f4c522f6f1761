/*
 * Binds six header and nickname views from a layout root onto the fields of a
 * ChangeNicknameActivity, and later clears them. The constructor looks up every field at once, and
 * unbind clears them all and drops the target, so a binding can be undone only once.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class ChangeNicknameActivity_ViewBinding<T extends ChangeNicknameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeNicknameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or of the wrong view type. The quoted
    // field name goes into that exception's message.
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeahderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeahderLeft'", TextView.class);
    target.etNewNickname = Utils.findRequiredViewAsType(source, R.id.et_new_nickname, "field 'etNewNickname'", EditText.class);
    target.ivClearNickName = Utils.findRequiredViewAsType(source, R.id.iv_clear_nick_name, "field 'ivClearNickName'", ImageButton.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the activity's view fields are null, and any later listener that touches them
    // will hit a NullPointerException.
    target.ibHeaderBack = null;
    target.tvHeahderLeft = null;
    target.etNewNickname = null;
    target.ivClearNickName = null;
    target.tvHeaderTitle = null;
    target.btnHeaderRight = null;

    this.target = null;
  }
}
