/*
 * ButterKnife binder for the remote-course alarm dialog screen. The constructor fills the title,
 * message and confirm-button fields from source. unbind sets them back to null and then drops the
 * target, so each binder is used once per activity.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;

/**
 * Binds the 3 view fields of RemoteCourseAlarmActivity, with no listeners. Every id must be in the
 * layout with the given type, or construction throws.
 */
public class RemoteCourseAlarmActivity_ViewBinding<T extends RemoteCourseAlarmActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RemoteCourseAlarmActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_dlg_title, "field 'mTitle'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.tv_dlg_message, "field 'mMessage'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mMessage = null;
    target.btnConfirm = null;

    this.target = null;
  }
}
