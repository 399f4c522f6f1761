/*
 * Binds the icon, the title text and the root layout of LearningTipCourseFragment when
 * constructed, and clears them in unbind(). The icon is bound as a Fresco SimpleDraweeView, so the
 * view at iv_icon must be of that class.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the 3 view fields of LearningTipCourseFragment, with no listeners. Every id must be in the
 * layout with the given type, or construction throws.
 */
public class LearningTipCourseFragment_ViewBinding<T extends LearningTipCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearningTipCourseFragment_ViewBinding(final T target, View source) {
    this.target = target;
    // ListenTipCourseFragment binds the same ids tv_listen_tip_title and ll_root; each binding
    // looks them up only in its own source view.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", SimpleDraweeView.class);
    target.tvListenTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_listen_tip_title, "field 'tvListenTipTitle'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvListenTipTitle = null;
    target.llRoot = null;

    this.target = null;
  }
}
