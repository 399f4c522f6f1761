/*
 * Connects BMainActivity's tab bar and tab-row layout fields to views found in a supplied root
 * view, and clears them again in unbind. The constructor must run before the activity reads those
 * fields, and unbind may be called only once.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import cn.selvonia.android.view.navigationtabbar.NavigationTabBar;

public class BMainActivity_ViewBinding implements Unbinder {
  private BMainActivity target;

  public BMainActivity_ViewBinding(BMainActivity target, View source) {
    this.target = target;

    target.ntbMain = Utils.findRequiredViewAsType(source, R.id.ntb_main, "field 'ntbMain'", NavigationTabBar.class);
    target.llMainTab = Utils.findRequiredViewAsType(source, R.id.ll_main_tab, "field 'llMainTab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BMainActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntbMain = null;
    target.llMainTab = null;
  }
}
