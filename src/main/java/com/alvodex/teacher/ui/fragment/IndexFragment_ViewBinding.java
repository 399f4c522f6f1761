/*
 * Wires the seven views of IndexFragment into the fragment's fields when constructed: a
 * RecyclerView list, a no-data panel with its refresh and message texts, and a header with left
 * text, title and back button. unbind() sets each of them back to null, forgets the fragment, and
 * throws if called again.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;

/**
 * Binds the 7 view fields of IndexFragment, with no listeners. Every id must be in the layout with
 * the given type, or construction throws.
 */
public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IndexFragment_ViewBinding(final T target, View source) {
    this.target = target;
    // Each lookup throws on a missing id or a view of another type, so a layout change that drops
    // or retypes one of these views fails here at bind time, not on first use.
    target.lvFrgIndex = Utils.findRequiredViewAsType(source, R.id.lv_frg_index, "field 'lvFrgIndex'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvFrgIndex = null;
    target.llNoData = null;
    target.tvHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ibHeaderBack = null;
    target.tvRefresh = null;
    target.tvNoData = null;

    // After this the binding holds nothing, and a new view needs a new binding.
    this.target = null;
  }
}
