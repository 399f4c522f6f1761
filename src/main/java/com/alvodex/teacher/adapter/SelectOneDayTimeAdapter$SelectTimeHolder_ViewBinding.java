/*
 * Looks up the three child views of a SelectOneDayTimeAdapter.SelectTimeHolder row by resource id
 * and stores them in the holder's fields, keeping the holder so that unbind can set those fields
 * back to null.
 */
package com.alvodex.teacher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class SelectOneDayTimeAdapter$SelectTimeHolder_ViewBinding<T extends SelectOneDayTimeAdapter.SelectTimeHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectOneDayTimeAdapter$SelectTimeHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another class, and the
    // quoted text names the field in that error.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_class_time, "field 'checkBox'", CheckBox.class);
    target.tvLeesonTime = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tvLeesonTime'", TextView.class);
    target.llCheckboxItem = Utils.findRequiredViewAsType(source, R.id.ll_checkbox_item, "field 'llCheckboxItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkBox = null;
    target.tvLeesonTime = null;
    target.llCheckboxItem = null;

    this.target = null;
  }
}
