/*
 * Looks up the tip fragment's title, total and root views, stores them in its fields, and clears
 * them in unbind, which may run once.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BTestTipCourseFragment_ViewBinding implements Unbinder {
  private BTestTipCourseFragment target;

  public BTestTipCourseFragment_ViewBinding(BTestTipCourseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class.
    target.tvTestTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_test_tip_title, "field 'tvTestTipTitle'", TextView.class);
    target.tvTestTipTotal = Utils.findRequiredViewAsType(source, R.id.tv_test_tip_total, "field 'tvTestTipTotal'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BTestTipCourseFragment target = this.target;
    // A second unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTestTipTitle = null;
    target.tvTestTipTotal = null;
    target.llRoot = null;
  }
}
