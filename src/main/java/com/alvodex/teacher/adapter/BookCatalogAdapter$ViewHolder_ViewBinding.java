/*
 * Connects the book catalog holder's cover, name and rating fields to views found in the cell
 * layout, and clears them later. The constructor looks each view up by id and expected type and
 * fails if one is absent. unbind nulls the same three fields and drops the target, so a second
 * unbind throws.
 */
package com.alvodex.teacher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BookCatalogAdapter$ViewHolder_ViewBinding<T extends BookCatalogAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BookCatalogAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.sdCatalogCover = Utils.findRequiredViewAsType(source, R.id.sd_catalog_cover, "field 'sdCatalogCover'", SimpleDraweeView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.rgRecommendLevel = Utils.findRequiredViewAsType(source, R.id.rg_recommend_level, "field 'rgRecommendLevel'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdCatalogCover = null;
    target.tvBookName = null;
    target.rgRecommendLevel = null;

    this.target = null;
  }
}
