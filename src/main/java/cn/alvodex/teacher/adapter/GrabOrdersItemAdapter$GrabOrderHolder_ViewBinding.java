/*
 * Binds the four view fields of a GrabOrdersItemAdapter.GrabOrderHolder, namely the order time,
 * heart image, grab button and result text, to views found by id under the item view. unbind nulls
 * them again. Every lookup is required and typed, so a missing id or a view of another class
 * throws while the holder is constructed. The stored target marks a live binding. unbind clears it
 * first, so a second call throws IllegalStateException.
 */
package cn.alvodex.teacher.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;

import com.facebook.drawee.view.SimpleDraweeView;

public class GrabOrdersItemAdapter$GrabOrderHolder_ViewBinding implements Unbinder {
  private GrabOrdersItemAdapter.GrabOrderHolder target;

  public GrabOrdersItemAdapter$GrabOrderHolder_ViewBinding(GrabOrdersItemAdapter.GrabOrderHolder target,
      View source) {
    this.target = target;

    target.tvOrderTime = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.sdHeart = Utils.findRequiredViewAsType(source, ResourceIds.Id.sd_heart, "field 'sdHeart'", SimpleDraweeView.class);
    target.btGrabOrder = Utils.findRequiredViewAsType(source, ResourceIds.Id.bt_grab_order, "field 'btGrabOrder'", Button.class);
    target.tvOrderSuccess = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_order_success, "field 'tvOrderSuccess'", TextView.class);
  }

  @Override
  public void unbind() {
    GrabOrdersItemAdapter.GrabOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderTime = null;
    target.sdHeart = null;
    target.btGrabOrder = null;
    target.tvOrderSuccess = null;
  }
}
