/*
 * Looks up the header views (back button, right button, title, left text), the old, new and
 * confirm password fields with their clear buttons, and the surrounding layout, and assigns each
 * into the activity's fields. unbind undoes this by nulling every field and then the held
 * activity, so a second unbind throws IllegalStateException. The clear buttons are looked up as
 * ImageButton, so the layout must declare them with that type.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;

/**
 * Binds the 11 view fields of ChangePasswordActivity, with no listeners. Every id must be in the
 * layout with the given type, or construction throws.
 */
public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;
    // Lookups run in field order, so the first missing id throws and leaves all later fields unset
    // while the earlier ones stay assigned.
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.ivClearOldpassowrd = Utils.findRequiredViewAsType(source, R.id.iv_clear_oldpassowrd, "field 'ivClearOldpassowrd'", ImageButton.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.ivClearNewpassword = Utils.findRequiredViewAsType(source, R.id.iv_clear_newpassword, "field 'ivClearNewpassword'", ImageButton.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.ivClearConfirmpassowrd = Utils.findRequiredViewAsType(source, R.id.iv_clear_confirmpassowrd, "field 'ivClearConfirmpassowrd'", ImageButton.class);
    target.llChangePassword = Utils.findRequiredViewAsType(source, R.id.ll_change_password, "field 'llChangePassword'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: target is cleared at the end of this method, so it is null
    // only after a previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibHeaderBack = null;
    target.btnHeaderRight = null;
    target.tvHeaderTitle = null;
    target.tvHeaderLeft = null;
    target.etOldPassword = null;
    target.ivClearOldpassowrd = null;
    target.etNewPassword = null;
    target.ivClearNewpassword = null;
    target.etConfirmPassword = null;
    target.ivClearConfirmpassowrd = null;
    target.llChangePassword = null;

    // Dropping the reference last lets the check above detect reuse, and this binding no longer
    // holds the activity.
    this.target = null;
  }
}
