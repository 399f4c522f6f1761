/*
 * Connects AuthenticationInfoActivity's fields to their views, and later disconnects them. The
 * constructor looks up six header and form views in the given root view and assigns each to the
 * matching field on the activity. unbind reverses this exactly once: it drops the link to the
 * activity and sets every field it filled back to null.
 */
package com.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class AuthenticationInfoActivity_ViewBinding implements Unbinder {
  private AuthenticationInfoActivity target;

  /**
   * Each lookup uses Butter Knife's required-view helper, which throws if the id is missing from
   * source or the view has a different type. The quoted field name is used only in that error
   * message.
   */
  public AuthenticationInfoActivity_ViewBinding(AuthenticationInfoActivity target, View source) {
    this.target = target;

    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.ivAuthenticationInfoPhoto = Utils.findRequiredViewAsType(source, R.id.iv_authentication_info_photo, "field 'ivAuthenticationInfoPhoto'", ImageView.class);
    target.etAuthenticationSchool = Utils.findRequiredViewAsType(source, R.id.et_authentication_school, "field 'etAuthenticationSchool'", EditText.class);
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationInfoActivity target = this.target;
    // A second unbind call finds target already null and throws instead of quietly doing nothing,
    // so callers must unbind only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibHeaderBack = null;
    target.btnHeaderRight = null;
    target.ivAuthenticationInfoPhoto = null;
    target.etAuthenticationSchool = null;
    target.tvHeaderLeft = null;
    target.tvHeaderTitle = null;
  }
}
