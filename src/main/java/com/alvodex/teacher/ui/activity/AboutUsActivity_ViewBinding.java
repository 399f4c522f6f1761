/*
 * Built with the activity and its root view, it copies each found view into the activity's fields.
 * unbind later nulls those fields and drops the target, and it may be called only once.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;

/**
 * Binds the 5 view fields of AboutUsActivity, with no listeners. Every id must be in the layout
 * with the given type, or construction throws.
 */
public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;
    // Lookups run in field order, so the first missing id stops binding and leaves the later
    // fields unset; the quoted field name is what the thrown exception's message names.
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.tvPersonAboutUsVersionName = Utils.findRequiredViewAsType(source, R.id.tv_person_about_us_versionName, "field 'tvPersonAboutUsVersionName'", TextView.class);
    target.btnWebsiteGo = Utils.findRequiredViewAsType(source, R.id.btn_website_go, "field 'btnWebsiteGo'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibHeaderBack = null;
    target.tvHeaderTitle = null;
    target.tvHeaderLeft = null;
    target.tvPersonAboutUsVersionName = null;
    target.btnWebsiteGo = null;

    // Cleared last, so the field nulling above still reaches the activity.
    this.target = null;
  }
}
