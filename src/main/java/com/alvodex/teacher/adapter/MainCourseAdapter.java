/*
 * Lists CourseTypeBean items using the array adapter's built-in storage. It creates one
 * MainCourseViewHolder per row from the adapter's context; the view type is ignored, so every row
 * uses the same holder.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.alvodex.teacher.model.CourseTypeBean;

import com.alvodex.teacher.adapter.viewholder.MainCourseViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public final class MainCourseAdapter extends RecyclerArrayAdapter<CourseTypeBean> {

    public MainCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<?> OnCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = getContext();
        return (BaseViewHolder) new MainCourseViewHolder(context, parent);
    }
}
