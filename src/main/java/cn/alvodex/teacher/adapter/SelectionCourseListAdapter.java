/*
 * Shows the course shelf as one row per category, each row holding a title and a nested grid of
 * that category's courses. createRowHolder builds the row together with its
 * SelectCourseGridAdapter. bindHolder looks up the category's courses by name and hands them to
 * that grid adapter, along with a listener that forwards selections to clickListener when one is
 * set.
 */
package cn.alvodex.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.callbacks.LockCallback;
import cn.alvodex.teacher.model.BookInfo;
import cn.alvodex.teacher.views.DividerItemDecoration;
import com.alvodex.teacher.views.widgets.SlideMoreRecycleView;
import cn.selvonia.commons.tools.DensityU;

import java.util.List;
import java.util.Map;

public class SelectionCourseListAdapter extends RecyclerView.Adapter {

    /**
     * No constructor sets these package-visible fields, so they must be assigned before the
     * RecyclerView creates rows; while types is null no rows are shown.
     */
    Context context;
    //    书架分类
    List<String> types;
    //    课程分类
    Map<String, List<BookInfo>> coursesByType;
    //    点击监听
    private ItemClickCallback clickListener;
    String cellType;
    //    item 高度
    int cellHeight;
    //    item 宽度
    int cellWidth;

    LockCallback lockChecker;



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowHolder(parent, viewType);
    }

    public ViewHolder createRowHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent leaves the row root without layout params; the grid view's
        // own params are then forced to cellWidth by cellHeight.
        View view = View.inflate(context, R.layout.selection_course_view_cell, null);
        SlideMoreRecycleView gridView = (SlideMoreRecycleView) view.findViewById(R.id.gridView);
        // Each row owns one SelectCourseGridAdapter, reused on every rebind. cellType and lockChecker
        // are read only here, when the row is created.
        SelectCourseGridAdapter adapter = new SelectCourseGridAdapter(context, cellType, lockChecker);

        if(gridView.getLayoutParams() == null) {
            gridView.setLayoutParams(new ViewGroup.LayoutParams(cellWidth, cellHeight));
        } else {
            gridView.getLayoutParams().width = cellWidth;
            gridView.getLayoutParams().height = cellHeight;
        }

        // The decoration is added once per row, at creation, so rebinding the row does not stack
        // dividers.
        gridView.addItemDecoration(new DividerItemDecoration(true, 0,0, DensityU.dip2px(context, 25)));

        gridView.setAdapter(adapter);
        return new ViewHolder(view);
    }
    public void bindHolder(ViewHolder holder, final int position) {
        String typeName = types.get(position);
        holder.tv_type_title.setText(typeName);

        // A category with no entry in coursesByType gives null, which the grid adapter shows as
        // zero courses.
        List<BookInfo> courses = coursesByType.get(typeName);
        SelectCourseGridAdapter adapter = (SelectCourseGridAdapter) holder.gridView.getAdapter();
        adapter.setItems(courses);
        // The forwarding lambda is set again on each bind. Clicks reach clickListener only through
        // dispatchItemClick, which drops them while clickListener is null.
        adapter.setClickListener((id, name, type) -> dispatchItemClick(id,name,type));


    }

    private void dispatchItemClick(long id, String name, String type) {
        if (clickListener != null) {
            clickListener.onItemClick(id,name,type);
        }
    }


    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        //        课程分类
        @BindView(R.id.tv_type_title)
        TextView tv_type_title;
        @BindView(R.id.gridView)
        SlideMoreRecycleView gridView;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
