/*
 * Binds the activity's eight view fields to views found in a source view, and clears them again on
 * unbind. The constructor looks up each view by id and expected type. unbind nulls every field and
 * then drops its target, so the binding can't be used twice.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GrabSingleOrderActivity_ViewBinding<T extends GrabSingleOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GrabSingleOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type, naming
    // the quoted field in its message.
    target.tvGrabSingleOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_grab_single_order_date, "field 'tvGrabSingleOrderDate'", TextView.class);
    target.btGrabSingleOrder = Utils.findRequiredViewAsType(source, R.id.bt_grab_single_order, "field 'btGrabSingleOrder'", SimpleDraweeView.class);
    target.tvBtGrabOrderError = Utils.findRequiredViewAsType(source, R.id.tv_bt_grab_order_error, "field 'tvBtGrabOrderError'", TextView.class);
    target.sdGrabSingleOrderCencle = Utils.findRequiredViewAsType(source, R.id.sd_grab_single_order_cencle, "field 'sdGrabSingleOrderCencle'", SimpleDraweeView.class);
    target.svGrabOneOrder = Utils.findRequiredViewAsType(source, R.id.sv_grab_one_order, "field 'svGrabOneOrder'", ScrollView.class);
    target.rvGrabOrders = Utils.findRequiredViewAsType(source, R.id.rv_grab_orders, "field 'rvGrabOrders'", RecyclerView.class);
    target.llGrabMoreOrder = Utils.findRequiredViewAsType(source, R.id.ll_grab_more_order, "field 'llGrabMoreOrder'", LinearLayout.class);
    target.tvGrabOrderSuccess = Utils.findRequiredViewAsType(source, R.id.tv_grab_order_success, "field 'tvGrabOrderSuccess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGrabSingleOrderDate = null;
    target.btGrabSingleOrder = null;
    target.tvBtGrabOrderError = null;
    target.sdGrabSingleOrderCencle = null;
    target.svGrabOneOrder = null;
    target.rvGrabOrders = null;
    target.llGrabMoreOrder = null;
    target.tvGrabOrderSuccess = null;

    // Clearing target last makes this instance unusable, which is the state the check above
    // detects.
    this.target = null;
  }
}
