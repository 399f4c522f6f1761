/*
 * Fills the dialog activity's layout, text, input, icon and button fields from the given view, and
 * empties them again in unbind. The binding holds the activity only between those two calls.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;

/**
 * Binds the 7 view fields of AlertDialogActivity, with no listeners. Every id must be in the
 * layout with the given type, or construction throws.
 */
public class AlertDialogActivity_ViewBinding<T extends AlertDialogActivity> implements Unbinder {
  /**
   * Becomes null after unbind; this is the only state the binding keeps.
   */
  protected T target;

  @UiThread
  public AlertDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;
    // Binding runs top to bottom, so if an id is missing, every field after it stays unset when
    // the constructor throws.
    target.llDoubleBtn = Utils.findRequiredViewAsType(source, R.id.ll_double_btn, "field 'llDoubleBtn'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Bound as an EditText, so the view with this id in the layout must be an EditText or a
    // subclass of it.
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvAlertMessage = Utils.findRequiredViewAsType(source, R.id.tv_alert_message, "field 'tvAlertMessage'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind by throwing instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llDoubleBtn = null;
    target.tvTitle = null;
    target.etMessage = null;
    target.btnOk = null;
    target.btnCancel = null;
    target.ivIcon = null;
    target.tvAlertMessage = null;

    // Dropped only after all seven fields are cleared, so the activity no longer points at the
    // views.
    this.target = null;
  }
}
