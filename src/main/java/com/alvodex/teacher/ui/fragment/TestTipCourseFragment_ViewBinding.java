/*
 * Binds the title text, the total text and the root layout of TestTipCourseFragment when
 * constructed. unbind() nulls all three and the held fragment, and throws on a second call.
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

/**
 * Binds the 3 view fields of TestTipCourseFragment, with no listeners. Every id must be in the
 * layout with the given type, or construction throws.
 */
public class TestTipCourseFragment_ViewBinding<T extends TestTipCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TestTipCourseFragment_ViewBinding(final T target, View source) {
    this.target = target;
    // Each lookup needs the id present as the given widget type in source, so the layout must keep
    // tv_test_tip_title and tv_test_tip_total as TextViews and ll_root as a LinearLayout.
    target.tvTestTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_test_tip_title, "field 'tvTestTipTitle'", TextView.class);
    target.tvTestTipTotal = Utils.findRequiredViewAsType(source, R.id.tv_test_tip_total, "field 'tvTestTipTotal'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTestTipTitle = null;
    target.tvTestTipTotal = null;
    target.llRoot = null;

    this.target = null;
  }
}
