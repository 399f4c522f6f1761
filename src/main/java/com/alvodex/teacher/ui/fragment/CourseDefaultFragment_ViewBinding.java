/*
 * Binds the single root LinearLayout of CourseDefaultFragment to its llRoot field at construction
 * and clears it in unbind(), holding the fragment in target in between.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;

/**
 * Binds the 1 view field of CourseDefaultFragment, with no listeners. Every id must be in the
 * layout with the given type, or construction throws.
 */
public class CourseDefaultFragment_ViewBinding<T extends CourseDefaultFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDefaultFragment_ViewBinding(final T target, View source) {
    this.target = target;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Target is null only after an earlier unbind(), so a second call throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;

    this.target = null;
  }
}
