/*
 * Looks up the password field, the show-password icon and the OK text in the given view and writes
 * each into the activity's fields. unbind later nulls those fields and the held activity. One
 * instance serves one binding: once unbind has run, target is null and a second unbind throws
 * IllegalStateException.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;

/**
 * Binds the 3 view fields of BindPhoneSetPwdActivity, with no listeners. Every id must be in the
 * layout with the given type, or construction throws.
 */
public class BindPhoneSetPwdActivity_ViewBinding<T extends BindPhoneSetPwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindPhoneSetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.ivShowPwd = Utils.findRequiredViewAsType(source, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set only in the constructor and cleared only at the end of unbind, so null here
    // means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPwd = null;
    target.ivShowPwd = null;
    target.tvOk = null;

    this.target = null;
  }
}
