/*
 * Connects RegisterActivity's fields to the views of its layout. The constructor finds each view
 * by id: typed lookups for the inputs, buttons and images, and untyped ones for three plain views.
 * unbind sets all fifteen fields back to null.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.imageview.CircleImageView;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view is not of the stated class, so
    // the layout must keep every id and type listed here.
    target.evRegisterUsername = Utils.findRequiredViewAsType(source, R.id.ev_register_username, "field 'evRegisterUsername'", EditText.class);
    target.evRegisterNickname = Utils.findRequiredViewAsType(source, R.id.ev_register_nickname, "field 'evRegisterNickname'", EditText.class);
    target.evRegisterPassword = Utils.findRequiredViewAsType(source, R.id.ev_register_password, "field 'evRegisterPassword'", EditText.class);
    target.ivLoginBackground = Utils.findRequiredViewAsType(source, R.id.iv_login_background, "field 'ivLoginBackground'", ImageView.class);
    target.ibPhotograh = Utils.findRequiredViewAsType(source, R.id.ib_photograh, "field 'ibPhotograh'", ImageButton.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.ibRegisterReturn = Utils.findRequiredViewAsType(source, R.id.ib_register_return, "field 'ibRegisterReturn'", ImageButton.class);
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLoginLogo'", CircleImageView.class);
    target.ivClearUsername = Utils.findRequiredViewAsType(source, R.id.iv_clear_username, "field 'ivClearUsername'", ImageView.class);
    target.ivClearNickname = Utils.findRequiredViewAsType(source, R.id.iv_clear_nickname, "field 'ivClearNickname'", ImageView.class);
    target.ivClearPassword = Utils.findRequiredViewAsType(source, R.id.iv_clear_password, "field 'ivClearPassword'", ImageView.class);
    // flPhotograh is looked up as a RelativeLayout, so the view under fl_photograh must be one or
    // the lookup fails.
    target.flPhotograh = Utils.findRequiredViewAsType(source, R.id.fl_photograh, "field 'flPhotograh'", RelativeLayout.class);
    // vOne, vTwo and vThere are fetched as plain View, so only their presence is checked, not
    // their class.
    target.vOne = Utils.findRequiredView(source, R.id.v_one, "field 'vOne'");
    target.vTwo = Utils.findRequiredView(source, R.id.v_two, "field 'vTwo'");
    target.vThere = Utils.findRequiredView(source, R.id.v_there, "field 'vThere'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the end of the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, every bound field on the activity is null, so any use of them after unbind
    // fails.
    target.evRegisterUsername = null;
    target.evRegisterNickname = null;
    target.evRegisterPassword = null;
    target.ivLoginBackground = null;
    target.ibPhotograh = null;
    target.btnRegister = null;
    target.ibRegisterReturn = null;
    target.ivLoginLogo = null;
    target.ivClearUsername = null;
    target.ivClearNickname = null;
    target.ivClearPassword = null;
    target.flPhotograh = null;
    target.vOne = null;
    target.vTwo = null;
    target.vThere = null;

    this.target = null;
  }
}
