/*
 * Binds and releases AuthenticationActivity's header and photo views. The constructor finds each
 * of the five views by id in source and casts it to its widget type, failing with a message naming
 * the field if a view is missing. unbind nulls all five so the activity no longer references them.
 */
package com.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.ivAuthenticationPhoto = Utils.findRequiredViewAsType(source, R.id.iv_authentication_photo, "field 'ivAuthenticationPhoto'", ImageView.class);
    target.tvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tvAuthentication'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLeft = null;
    target.ivAuthenticationPhoto = null;
    target.tvAuthentication = null;
    target.tvHeaderTitle = null;
    target.ibHeaderBack = null;
  }
}
