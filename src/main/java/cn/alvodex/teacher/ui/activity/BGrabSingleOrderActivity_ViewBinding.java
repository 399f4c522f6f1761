/*
 * Binds the grab-order screen's nine views onto BGrabSingleOrderActivity's fields and clears them
 * on unbind. findRequiredViewAsType throws, naming the field, if an id is missing from source or a
 * view has the wrong class. The activity's grab logic therefore assumes every field is non-null
 * after construction.
 */
package cn.alvodex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BGrabSingleOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a repeated unbind throw.
   */
  private BGrabSingleOrderActivity target;

  /**
   * Every id listed here must exist in the inflated layout. A missing one fails at construction
   * time rather than later when the field is used.
   */
  public BGrabSingleOrderActivity_ViewBinding(BGrabSingleOrderActivity target, View source) {
    this.target = target;

    target.tvGrabSingleOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_grab_single_order_date, "field 'tvGrabSingleOrderDate'", TextView.class);
    target.btGrabSingleOrder = Utils.findRequiredViewAsType(source, R.id.bt_grab_single_order, "field 'btGrabSingleOrder'", SimpleDraweeView.class);
    target.tvBtGrabOrderError = Utils.findRequiredViewAsType(source, R.id.tv_bt_grab_order_error, "field 'tvBtGrabOrderError'", TextView.class);
    target.sdGrabSingleOrderCencle = Utils.findRequiredViewAsType(source, R.id.sd_grab_single_order_cencle, "field 'sdGrabSingleOrderCencle'", SimpleDraweeView.class);
    target.svGrabOneOrder = Utils.findRequiredViewAsType(source, R.id.sv_grab_one_order, "field 'svGrabOneOrder'", ScrollView.class);
    target.rvGrabOrders = Utils.findRequiredViewAsType(source, R.id.rv_grab_orders, "field 'rvGrabOrders'", RecyclerView.class);
    target.llGrabMoreOrder = Utils.findRequiredViewAsType(source, R.id.ll_grab_more_order, "field 'llGrabMoreOrder'", LinearLayout.class);
    target.tvGrabOrderSuccess = Utils.findRequiredViewAsType(source, R.id.tv_grab_order_success, "field 'tvGrabOrderSuccess'", TextView.class);
    target.sdvGrabOrder = Utils.findRequiredViewAsType(source, R.id.sdv_grab_order, "field 'sdvGrabOrder'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before its fields, so only the first unbind call reaches the nulling
    // steps below.
    BGrabSingleOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGrabSingleOrderDate = null;
    target.btGrabSingleOrder = null;
    target.tvBtGrabOrderError = null;
    target.sdGrabSingleOrderCencle = null;
    target.svGrabOneOrder = null;
    target.rvGrabOrders = null;
    target.llGrabMoreOrder = null;
    target.tvGrabOrderSuccess = null;
    target.sdvGrabOrder = null;
  }
}
