/*
 * Shows course types as a grid of cells, each with a cover chosen by type name, the type's name,
 * and a count that appears only when it is non-zero. Tapping a cell opens the course selection
 * screen with the type's id and name, with repeat taps within 800 ms ignored. Each cell is half
 * the screen wide and as tall as that width. When the list has an odd length, the first cell spans
 * the full width so the rest pair up.
 */
package com.alvodex.teacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selvonia.commons.fresco.FrescoFactory;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.model.CourseTypeBean;
import com.alvodex.teacher.ui.activity.CourseSelectionActivity;
import com.alvodex.teacher.utils.tools.ResourceU;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.ItemViewHolder> {
    private List<CourseTypeBean> courseTypeBeens;
    private Activity context;
    private LayoutInflater inflater;

    public IndexAdapter(Activity context, List<CourseTypeBean> courseTypeBeens){
        this.context = context;
        this.courseTypeBeens = courseTypeBeens;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public IndexAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View instantiateView = inflater.inflate(R.layout.item_index_type, parent, false);
        return new IndexAdapter.ItemViewHolder(instantiateView);
    }

    @Override
    public void onBindViewHolder(IndexAdapter.ItemViewHolder holder, final int position) {
        // Example: on a 1080 px screen with five types, position 0 is 1080 by 540 and the other
        // four are 540 by 540; with four types, all are 540 square.
        final int pic_wh = TeacherApplication.getScreenWidth() / 2;
        int pic_h = pic_wh;
        int pic_w = pic_wh;
        if(getItemCount()%2 != 0 && position == 0){
            pic_w = TeacherApplication.getScreenWidth();
        }
        // The params exist because onCreateViewHolder inflates with the parent, so they are
        // changed in place here.
        ViewGroup.LayoutParams params = holder.rlItemCourseCatalog.getLayoutParams();
        params.height = pic_h;
        params.width = pic_w;
        holder.rlItemCourseCatalog.setLayoutParams(params);

        final CourseTypeBean courseTypeBean = courseTypeBeens.get(position);
        // A null entry leaves the recycled cell with its previous contents and click handler.
        if(null != courseTypeBean){
            final String typeText = courseTypeBean.getName();
            final long typeValue = courseTypeBean.getCount();
            holder.tvItemCourseCatalogName.setText(typeText);
            String index_url = ResourceU.getCatalogCover(typeText);
            holder.ivItemCourseCatalogBackground.setController(FrescoFactory.resize(index_url, pic_w, pic_h));
            // Both count views are hidden first so a recycled cell does not keep the previous
            // type's count; INVISIBLE keeps their space in the layout.
            holder.tvItemCourseCatalogLearnedText.setVisibility(View.INVISIBLE);
            holder.tvItemCourseCatalogLearnedValue.setVisibility(View.INVISIBLE);
            if(0 != typeValue){
                holder.tvItemCourseCatalogLearnedText.setVisibility(View.VISIBLE);
                holder.tvItemCourseCatalogLearnedValue.setVisibility(View.VISIBLE);
                holder.tvItemCourseCatalogLearnedValue.setText(String.valueOf(typeValue));
            }
            // A new click subscription is made on each bind. throttleFirst passes the first click
            // and drops any others in the next 800 ms, so a double tap opens one screen.
            RxView.clicks(holder.rlItemCourseCatalog).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
                        Bundle bundle = new Bundle();
                        bundle.putLong("catalog_id", courseTypeBean.getId());
                        bundle.putString("index_type", courseTypeBean.getName());
                        Intent intent = new Intent(context, CourseSelectionActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null; its size drives both the item count
        // and the odd-length layout rule in onBindViewHolder.
        return courseTypeBeens.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rl_item_course_catalog)
        RelativeLayout rlItemCourseCatalog;
        @BindView(R.id.iv_item_course_catalog_background)
        SimpleDraweeView ivItemCourseCatalogBackground;
        @BindView(R.id.tv_item_course_catalog_name)
        TextView tvItemCourseCatalogName;
        @BindView(R.id.tv_item_course_catalog_learned_text)
        TextView tvItemCourseCatalogLearnedText;
        @BindView(R.id.tv_item_course_catalog_learned_value)
        TextView tvItemCourseCatalogLearnedValue;

        ItemViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
