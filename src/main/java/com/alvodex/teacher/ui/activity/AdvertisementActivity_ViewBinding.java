/*
 * Connects AdvertisementActivity's image and close-button fields to views found in a given root
 * view, and clears them again. The constructor fills both fields, and unbind sets them to null and
 * may run only once per binding.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AdvertisementActivity_ViewBinding<T extends AdvertisementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdvertisementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is absent or the
    // view has another type.
    target.ivToAdvertisement = Utils.findRequiredViewAsType(source, R.id.iv_to_advertisement, "field 'ivToAdvertisement'", SimpleDraweeView.class);
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivToAdvertisement = null;
    target.ibClose = null;

    this.target = null;
  }
}
