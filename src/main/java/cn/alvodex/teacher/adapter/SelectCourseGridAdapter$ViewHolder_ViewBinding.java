/*
 * Connects a SelectCourseGridAdapter.ViewHolder to the cover image, lock icon and name label in
 * its cell view, and later disconnects them. The constructor fills the holder's fields from the
 * view tree, and unbind nulls them again; unbind may run only once.
 */
package cn.alvodex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SelectCourseGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectCourseGridAdapter.ViewHolder holder;

    /**
     * Each lookup throws an exception naming the field if the id is missing or the view has
     * another type, so a layout mismatch shows up here rather than as a later null.
     */
    public SelectCourseGridAdapter$ViewHolder_ViewBinding(SelectCourseGridAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        holder.ivItemCourseGridCell = Utils.findRequiredViewAsType(source, R.id.iv_item_course_grid_cell, "field 'ivItemCourseGridCell'", SimpleDraweeView.class);
        holder.ibSelectionCourseGridCell = Utils.findRequiredViewAsType(source, R.id.ib_selection_course_grid_cell, "field 'ibSelectionCourseGridCell'", ImageView.class);
        holder.tvItemGridName = Utils.findRequiredViewAsType(source, R.id.tv_item_grid_name, "field 'tvItemGridName'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectCourseGridAdapter.ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference marks the binding as released, so a repeated unbind throws above.
        this.holder = null;
        holder.ivItemCourseGridCell = null;
        holder.ibSelectionCourseGridCell = null;
        holder.tvItemGridName = null;
    }
}
