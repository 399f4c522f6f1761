/*
 * Generated ButterKnife binder for LearningVideoLeadInFragment. It fills the fragment's video
 * frame, background, title text and scroll view from the inflated layout, and unbind() clears
 * those four fields and the target. The fragment relies on flVideo and rayBg being bound before
 * setListener() attaches its touch handlers.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.widgets.DragFramLayout;

public class LearningVideoLeadInFragment_ViewBinding<T extends LearningVideoLeadInFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearningVideoLeadInFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup throw, naming the quoted field.
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", DragFramLayout.class);
    target.rayBg = Utils.findRequiredViewAsType(source, R.id.ray_bg, "field 'rayBg'", RelativeLayout.class);
    target.tvAppreciateTitle = Utils.findRequiredViewAsType(source, R.id.tv_appreciate_title, "field 'tvAppreciateTitle'", TextView.class);
    target.svLeadin = Utils.findRequiredViewAsType(source, R.id.sv_leadin, "field 'svLeadin'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind() succeeds, because the target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flVideo = null;
    target.rayBg = null;
    target.tvAppreciateTitle = null;
    target.svLeadin = null;

    this.target = null;
  }
}
