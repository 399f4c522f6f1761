/*
 * Binds and releases the nine view fields of a CBookCatalogAdapter.ViewHolder against an inflated
 * row, in ButterKnife's Unbinder pattern. ButterKnife.bind in the holder's constructor finds this
 * class by name. The constructor looks up each id under the source view and stores the typed view
 * into the holder. unbind clears those fields once. The stored target is the only state, and it
 * marks whether the bindings are still live.
 */
package cn.alvodex.teacher.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.views.textview.ContentTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class CBookCatalogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CBookCatalogAdapter.ViewHolder target;

  /**
   * source is the root of the inflated row, and every id below is searched for under it.
   */
  public CBookCatalogAdapter$ViewHolder_ViewBinding(CBookCatalogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent from source or
    // the view is not the requested class, so the row layout must contain all nine ids with
    // matching types.
    target.sdCatalogCover = Utils.findRequiredViewAsType(source, ResourceIds.Id.sd_catalog_cover, "field 'sdCatalogCover'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvKnowledge = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_knowledge, "field 'tvKnowledge'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_type, "field 'tvType'", TextView.class);
    target.tvInternationKnowledge = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_internationknowledge, "field 'tvInternationKnowledge'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, ResourceIds.Id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvKnowsNumber = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_knows_number, "field 'tvKnowsNumber'", TextView.class);
    target.llKnows = Utils.findRequiredViewAsType(source, ResourceIds.Id.ll_knows, "field 'llKnows'", LinearLayout.class);
    target.tvFinishCount = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_finish_count, "field 'tvFinishCount'", ContentTextView.class);
  }

  @Override
  public void unbind() {
    CBookCatalogAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes any later unbind hit the
    // check above.
    this.target = null;

    target.sdCatalogCover = null;
    target.tvTitle = null;
    target.tvKnowledge = null;
    target.tvType = null;
    target.tvInternationKnowledge = null;
    target.llContent = null;
    target.tvKnowsNumber = null;
    target.llKnows = null;
    target.tvFinishCount = null;
  }
}
