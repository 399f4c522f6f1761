/*
 * Fills the three view fields of a SelectCourseGridAdapter.ViewHolder from a grid cell view by
 * resource id. Each lookup throws if the view is missing or of the wrong class. unbind sets the
 * fields back to null and clears the target, so a second unbind throws IllegalStateException.
 */
package com.alvodex.teacher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class SelectCourseGridAdapter$ViewHolder_ViewBinding<T extends SelectCourseGridAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectCourseGridAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivItemCourseGridCell = Utils.findRequiredViewAsType(source, R.id.iv_item_course_grid_cell, "field 'ivItemCourseGridCell'", ImageView.class);
    // The lock marker is typed as ImageView, so the view at that id must be an ImageView or one of
    // its subclasses.
    target.ibSelectionCourseGridCell = Utils.findRequiredViewAsType(source, R.id.ib_selection_course_grid_cell, "field 'ibSelectionCourseGridCell'", ImageView.class);
    target.tvItemGridName = Utils.findRequiredViewAsType(source, R.id.tv_item_grid_name, "field 'tvItemGridName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItemCourseGridCell = null;
    target.ibSelectionCourseGridCell = null;
    target.tvItemGridName = null;

    this.target = null;
  }
}
