/*
 * Binds the phone number and code inputs plus two text views of its activity when constructed, and
 * nulls them in unbind. Construction must happen on the UI thread after the layout is set.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;

/**
 * Binds the 4 view fields of BindPhoneActivity, with no listeners. Every id must be in the layout
 * with the given type, or construction throws.
 */
public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses a null value to detect a repeat call.
   */
  protected T target;

  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;
    // Both inputs must be EditText views; a view of another type makes this lookup throw before
    // the rest run.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'etPhoneNum'", EditText.class);
    target.etVerificaitonCode = Utils.findRequiredViewAsType(source, R.id.et_verificaiton_code, "field 'etVerificaitonCode'", EditText.class);
    target.tvResendCode = Utils.findRequiredViewAsType(source, R.id.tv_resend_code, "field 'tvResendCode'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhoneNum = null;
    target.etVerificaitonCode = null;
    target.tvResendCode = null;
    target.tvOk = null;

    // Cleared last, once all four fields on the activity are null.
    this.target = null;
  }
}
