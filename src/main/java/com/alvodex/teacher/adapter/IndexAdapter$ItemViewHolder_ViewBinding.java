/*
 * Connects the index holder's fields to views found in the cell layout: the container, the
 * background image, the name text and the two learned-count texts. The constructor looks up each
 * of the five views by id and expected type and fails if one is missing. unbind nulls those fields
 * and the stored target, after which a second call throws.
 */
package com.alvodex.teacher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class IndexAdapter$ItemViewHolder_ViewBinding<T extends IndexAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public IndexAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    // The target is kept so that unbind can later clear the same holder's fields.
    this.target = target;

    target.rlItemCourseCatalog = Utils.findRequiredViewAsType(source, R.id.rl_item_course_catalog, "field 'rlItemCourseCatalog'", RelativeLayout.class);
    target.ivItemCourseCatalogBackground = Utils.findRequiredViewAsType(source, R.id.iv_item_course_catalog_background, "field 'ivItemCourseCatalogBackground'", SimpleDraweeView.class);
    target.tvItemCourseCatalogName = Utils.findRequiredViewAsType(source, R.id.tv_item_course_catalog_name, "field 'tvItemCourseCatalogName'", TextView.class);
    target.tvItemCourseCatalogLearnedText = Utils.findRequiredViewAsType(source, R.id.tv_item_course_catalog_learned_text, "field 'tvItemCourseCatalogLearnedText'", TextView.class);
    target.tvItemCourseCatalogLearnedValue = Utils.findRequiredViewAsType(source, R.id.tv_item_course_catalog_learned_value, "field 'tvItemCourseCatalogLearnedValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlItemCourseCatalog = null;
    target.ivItemCourseCatalogBackground = null;
    target.tvItemCourseCatalogName = null;
    target.tvItemCourseCatalogLearnedText = null;
    target.tvItemCourseCatalogLearnedValue = null;

    this.target = null;
  }
}
