/*
 * Connects AudioBigImageActivity's image and layout fields to views found in a given root view,
 * and clears them again. The constructor fills both fields, and unbind sets them to null and may
 * run only once per binding.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AudioBigImageActivity_ViewBinding<T extends AudioBigImageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AudioBigImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is absent or the
    // view has another type.
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", SimpleDraweeView.class);
    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAudio = null;
    target.llAudio = null;

    this.target = null;
  }
}
