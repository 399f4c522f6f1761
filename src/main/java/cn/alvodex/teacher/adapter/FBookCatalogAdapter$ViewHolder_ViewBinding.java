/*
 * Binds the four view fields of an FBookCatalogAdapter.ViewHolder to views looked up by id under a
 * row's root, and clears them again in unbind. Each lookup requires the id to exist and the view
 * to match the given class, otherwise it throws while the holder is being built. unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package cn.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;

import com.facebook.drawee.view.SimpleDraweeView;

public class FBookCatalogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FBookCatalogAdapter.ViewHolder target;

  public FBookCatalogAdapter$ViewHolder_ViewBinding(FBookCatalogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.sdCatalogCover = Utils.findRequiredViewAsType(source, ResourceIds.Id.sd_catalog_cover, "field 'sdCatalogCover'", SimpleDraweeView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_level, "field 'tvLevel'", TextView.class);
  }

  @Override
  public void unbind() {
    FBookCatalogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdCatalogCover = null;
    target.tvBookName = null;
    target.tvCourseType = null;
    target.tvLevel = null;
  }
}
