/*
 * Connects AdvertisementDetailActivity's WebView and finish-text fields to views found in a given
 * root view, and clears them again. The constructor fills both fields, and unbind sets them to
 * null and may run only once per binding.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class AdvertisementDetailActivity_ViewBinding<T extends AdvertisementDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdvertisementDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw with a message
    // naming the field.
    target.wbAdvanture = Utils.findRequiredViewAsType(source, R.id.wb_advanture, "field 'wbAdvanture'", WebView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wbAdvanture = null;
    target.tvFinish = null;

    this.target = null;
  }
}
