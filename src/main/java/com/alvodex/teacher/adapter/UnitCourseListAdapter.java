/*
 * Chooses a view holder for each UnitCourseBean row from the integer type stored on the bean
 * itself. getViewType returns that type, and OnCreateViewHolder maps it to a title, empty or item
 * holder.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.alvodex.teacher.model.UnitCourseBean;

import com.alvodex.teacher.adapter.viewholder.TeachingMaterialEmptyHolder;
import com.alvodex.teacher.adapter.viewholder.TeachingMaterialItemHolder;
import com.alvodex.teacher.adapter.viewholder.TeachingMaterialTitleHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public final class UnitCourseListAdapter extends RecyclerArrayAdapter<UnitCourseBean> {

    public UnitCourseListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // The bean's own getType value becomes the viewType that the list later passes to
        // OnCreateViewHolder.
        UnitCourseBean item = this.getItem(position);
        return item.getType();
    }

    @Override
    public BaseViewHolder<UnitCourseBean> OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder holder;
        // Type 1 builds a title holder and type 2 an empty holder; types 3 and 4 build an item
        // holder. Any other value also falls back to the item holder, so an unknown type still
        // gets a row.
        switch(viewType) {
            case 1:
                Context titleContext = this.getContext();
                holder = (new TeachingMaterialTitleHolder(titleContext, viewGroup));
                break;
            case 2:
                Context emptyContext = this.getContext();
                holder = (new TeachingMaterialEmptyHolder(emptyContext, viewGroup));
                break;
            case 3:
            case 4:
                Context itemContext = this.getContext();
                holder = (new TeachingMaterialItemHolder(itemContext, viewGroup));
                break;
            default:
                Context defaultContext = this.getContext();
                holder = (new TeachingMaterialItemHolder(defaultContext, viewGroup));
        }

        return holder;
    }
}
