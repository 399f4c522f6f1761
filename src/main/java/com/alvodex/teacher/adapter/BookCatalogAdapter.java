/*
 * Shows a list of book catalogs as cells with a cover image, a name and a star rating. getView
 * reuses a recycled cell and its holder through the view tag, so views are looked up once per
 * cell. It then writes the item at that position into the holder's views. The list given to the
 * constructor is read directly on each call, so the count and items follow whatever that list
 * holds.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selvonia.commons.fresco.FrescoFactory;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.model.BookCatalog;
import com.alvodex.teacher.utils.tools.CourseU;
import com.alvodex.teacher.utils.tools.FontU;
import cn.selvonia.commons.tools.StringU;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BookCatalogAdapter extends BaseAdapter {
    Context context;
    List<BookCatalog> mList;
    LayoutInflater inflater;

    public BookCatalogAdapter(Context context, List<BookCatalog> list) {
        this.context = context;
        this.mList = list;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change if the list is reordered.
        return position;
    }
    @Override
    public int getCount() {
        return mList.size();
    }
    @Override
    public BookCatalog getItem(int position) {
        return mList.get(position);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookCatalog mBook = getItem(position);
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.book_catalog_cell, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        String coverUrl = mBook.getCover();
        int width = TeacherApplication.getScreenWidth();
        // The cover is requested at screen width with a 4:3 aspect; on a 1080 px wide screen that
        // is 1080 by 810.
        int height = width * 3 / 4;

        // With an empty cover URL no controller is set, so a recycled cell keeps the previous
        // item's cover.
        if (StringU.isNotEmpty(coverUrl)) {
            vh.sdCatalogCover.setController(
                    FrescoFactory.resize(CourseU.getBookCatalogCover(coverUrl), width, height));
        }
        vh.tvBookName.setTypeface(FontU.getYinbiaoFont());
        vh.tvBookName.setText(mBook.getName());
        String star = mBook.getDifficulty();
        // A missing difficulty becomes zero stars, so the parse below has a number to read.
        if(!StringU.isNotEmpty(star)){
            star = "0";
        }
        vh.rgRecommendLevel.setRating(Float.valueOf(star));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.sd_catalog_cover)
        SimpleDraweeView sdCatalogCover;
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.rg_recommend_level)
        RatingBar rgRecommendLevel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
