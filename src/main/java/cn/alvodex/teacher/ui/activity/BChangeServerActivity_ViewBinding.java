/*
 * Binds the server screen's two lists and header button by id into the activity's fields, failing
 * with the field name if one is missing. unbind nulls the same three fields.
 */
package cn.alvodex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;

public class BChangeServerActivity_ViewBinding implements Unbinder {
  private BChangeServerActivity target;

  public BChangeServerActivity_ViewBinding(BChangeServerActivity target, View source) {
    this.target = target;

    target.changeAssets = Utils.findRequiredViewAsType(source, ResourceIds.Id.rcl_change_assets, "field 'changeAssets'", RecyclerView.class);
    target.changeServer = Utils.findRequiredViewAsType(source, ResourceIds.Id.rcl_change_server, "field 'changeServer'", RecyclerView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, ResourceIds.Id.btn_header_right, "field 'btnHeaderRight'", Button.class);
  }

  @Override
  public void unbind() {
    BChangeServerActivity target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.changeAssets = null;
    target.changeServer = null;
    target.btnHeaderRight = null;
  }
}
