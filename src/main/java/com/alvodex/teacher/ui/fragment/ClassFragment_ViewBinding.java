/*
 * Fills the four view fields of ClassFragment from the inflated layout in one pass and clears them
 * again in unbind(). The binding keeps the fragment in target between the two calls, and unbind()
 * may be called only once per binding.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;

/**
 * Binds the 4 view fields of ClassFragment, with no listeners. Every id must be in the layout with
 * the given type, or construction throws.
 */
public class ClassFragment_ViewBinding<T extends ClassFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClassFragment_ViewBinding(final T target, View source) {
    this.target = target;
    // Lookups run in field order, so the first missing or mistyped id throws and leaves the later
    // fields unset.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.llNoData = null;
    target.tvRefresh = null;
    target.tvNoData = null;

    // Nulling target here is what turns a repeated unbind() into the IllegalStateException above.
    this.target = null;
  }
}
