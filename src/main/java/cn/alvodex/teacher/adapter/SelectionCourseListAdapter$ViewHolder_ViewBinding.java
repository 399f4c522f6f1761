/*
 * Connects a SelectionCourseListAdapter.ViewHolder to its category title and course grid views,
 * and later disconnects them; unbind may run only once.
 */
package cn.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import com.alvodex.teacher.views.widgets.SlideMoreRecycleView;

public class SelectionCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectionCourseListAdapter.ViewHolder holder;

    /**
     * Each lookup throws an exception naming the field if the id is missing or the view has
     * another type.
     */
    public SelectionCourseListAdapter$ViewHolder_ViewBinding(SelectionCourseListAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        holder.tv_type_title = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tv_type_title'", TextView.class);
        holder.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", SlideMoreRecycleView.class);
    }

    @Override
    public void unbind() {
        SelectionCourseListAdapter.ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference marks the binding as released, so a repeated unbind throws above.
        this.holder = null;
        holder.tv_type_title = null;
        holder.gridView = null;
    }
}
