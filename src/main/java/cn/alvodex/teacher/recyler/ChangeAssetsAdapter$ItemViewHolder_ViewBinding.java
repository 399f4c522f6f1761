/*
 * Connects a ChangeAssetsAdapter item holder to its views. The constructor fills tvChangeServer
 * from the source view, and unbind clears it exactly once.
 */
package cn.alvodex.teacher.recyler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;

public class ChangeAssetsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
   private ChangeAssetsAdapter.ItemViewHolder target;

   public ChangeAssetsAdapter$ItemViewHolder_ViewBinding(ChangeAssetsAdapter.ItemViewHolder target, View source) {
      this.target = target;
      // ButterKnife throws, naming the field, if the layout has no view with this id or that view
      // is not a TextView.
      target.tvChangeServer = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_item_change_server, "field 'tvChangeServer'", TextView.class);
   }

   @Override
   public void unbind() {
      ChangeAssetsAdapter.ItemViewHolder target = this.target;
      // A second unbind finds the target already null and throws.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvChangeServer = null;
      }
   }
}
