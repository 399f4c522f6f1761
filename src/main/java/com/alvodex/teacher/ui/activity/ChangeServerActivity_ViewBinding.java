/*
 * ButterKnife view binding for ChangeServerActivity. The constructor looks up four views in the
 * source view by ID and assigns them to the activity's fields. unbind clears those fields and the
 * stored target.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class ChangeServerActivity_ViewBinding<T extends ChangeServerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeServerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has a different class; the
    // quoted field name appears in that error.
    target.ivTitleBtnLeft = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ivTitleBtnLeft'", ImageButton.class);
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.lvChangeServer = Utils.findRequiredViewAsType(source, R.id.lv_change_server, "field 'lvChangeServer'", ListView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleBtnLeft = null;
    target.tvHeaderLeft = null;
    target.lvChangeServer = null;
    target.tvHeaderTitle = null;

    // Dropping the target reference is what marks this binding as cleared for the check above.
    this.target = null;
  }
}
