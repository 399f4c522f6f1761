/*
 * Looks up the header back button, left text and title and the web view, and assigns each into
 * GuideDetailActivity's fields; unbind nulls all four and then the held activity. The binding is
 * single-use: after unbind, target is null and another unbind throws IllegalStateException.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;

/**
 * Binds the 4 view fields of GuideDetailActivity, with no listeners. Every id must be in the
 * layout with the given type, or construction throws.
 */
public class GuideDetailActivity_ViewBinding<T extends GuideDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    // Only the reference is stored; nothing here loads a page into the web view or destroys it.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set only in the constructor and cleared only at the end of unbind, so null here
    // means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibHeaderBack = null;
    target.tvHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.webview = null;

    this.target = null;
  }
}
