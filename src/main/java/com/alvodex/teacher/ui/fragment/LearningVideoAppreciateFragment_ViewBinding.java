/*
 * Binds the three annotated view fields of LearningVideoAppreciateFragment from an inflated layout
 * and clears them again on unbind, following the ButterKnife Unbinder contract.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.widgets.DragFramLayout;

public class LearningVideoAppreciateFragment_ViewBinding<T extends LearningVideoAppreciateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearningVideoAppreciateFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.rayBg = Utils.findRequiredViewAsType(source, R.id.ray_bg, "field 'rayBg'", RelativeLayout.class);
    target.tvAppreciateTitle = Utils.findRequiredViewAsType(source, R.id.tv_appreciate_title, "field 'tvAppreciateTitle'", TextView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", DragFramLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rayBg = null;
    target.tvAppreciateTitle = null;
    target.flVideo = null;

    // Dropping the target reference is what marks the bindings as cleared.
    this.target = null;
  }
}
