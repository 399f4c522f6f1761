/*
 * Connects the bookshelf holder's fields to views found in the cell layout: the cover image, the
 * lock overlay image, the cell container and the title text. The constructor looks up each view by
 * id and expected type and fails if one is absent. unbind nulls all four fields and drops the
 * target, and a second unbind then throws because the target is null.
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

public class BookshelfCellAdapter$ViewHolder_ViewBinding<T extends BookshelfCellAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BookshelfCellAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivItemCourseGridCell = Utils.findRequiredViewAsType(source, R.id.iv_item_course_grid_cell, "field 'ivItemCourseGridCell'", SimpleDraweeView.class);
    target.ivSelectionCourseGridCell = Utils.findRequiredViewAsType(source, R.id.iv_selection_course_grid_cell, "field 'ivSelectionCourseGridCell'", SimpleDraweeView.class);
    target.rlBookshelfCell = Utils.findRequiredViewAsType(source, R.id.rl_bookshelf_cell, "field 'rlBookshelfCell'", RelativeLayout.class);
    target.tvItemGridName = Utils.findRequiredViewAsType(source, R.id.tv_item_grid_name, "field 'tvItemGridName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against clearing twice; after the first call no target is held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItemCourseGridCell = null;
    target.ivSelectionCourseGridCell = null;
    target.rlBookshelfCell = null;
    target.tvItemGridName = null;

    this.target = null;
  }
}
