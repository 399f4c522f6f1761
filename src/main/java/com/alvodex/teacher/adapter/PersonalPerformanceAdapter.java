/*
 * Lists students' gem results, each row showing an avatar, a name and a rating drawn as star
 * images. getView stores the row's holder in the shared holder field, then calls loadAvatar and
 * setRatingStars, which both act on that field. As a result, those two methods only affect the row
 * most recently bound. Ratings under 10 are drawn as that many stars; higher ones as nine stars
 * plus the number in text.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.util.StaticResources;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.GemInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PersonalPerformanceAdapter extends BaseAdapter {

    List<GemInfo> items;
    Context context;
    /**
     * Set by getView before loadAvatar and setRatingStars run; those methods read this field
     * rather than taking a holder.
     */
    ViewHolder holder;
    LayoutInflater inflater;

    public PersonalPerformanceAdapter(Context context,List<GemInfo> items){
        this.context = context;
        this.items = items;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public GemInfo getPerformance(int position){
        return items.get(position);
    }
    @Override
    public Object getItem(int position) {
        return getPerformance(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_personal_performance,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        GemInfo gemInfo = items.get(position);
        loadAvatar(gemInfo.getAvatorUrl());
        // The value is cast to int and must not be negative, since it becomes a star array length.
        int ratingNum = (int)gemInfo.getNumber();

        holder.tvName.setText(gemInfo.getStudentName());
        // For 7, the text is hidden and seven stars are drawn; for 12, the text reads 12 and nine
        // stars are drawn.
        if (ratingNum<10){
            holder.tvRatingNum.setVisibility(View.INVISIBLE);
            setRatingStars(ratingNum);
        }else {
            holder.tvRatingNum.setVisibility(View.VISIBLE);
            holder.tvRatingNum.setText(String.valueOf(ratingNum));
            setRatingStars(9);
        }

        return convertView;
    }
    /**
     * A null or empty url is replaced by the default figure. The image is loaded resized
     * to 50 by 50.
     */
    private void loadAvatar(String url){
        if (StringU.isEmpty(url)){
            url = StaticResources.getDefaultFigureUrl();
        }
        // Targets the avatar of the holder last bound by getView.
        holder.ibStudentAvator.setController(FrescoFactory.resize(url, 50, 50));
    }
    public void setRatingStars(int starNum){
        if (null != holder.llRatingNumber){
            // Clears stars from a recycled row before adding new ones, so the counts do not pile
            // up.
            holder.llRatingNumber.removeAllViews();
        }
        ImageView [] stars = new ImageView[starNum];
        for (int k = 0; k < stars.length; k++) {
            // Each star is a fresh ImageView built on every bind.
            stars[k] = new ImageView(context);
            stars[k].setImageResource(R.drawable.rb_classmates_focus);
            holder.llRatingNumber.addView(stars[k]);
        }
    }

    class ViewHolder {
        @BindView(R.id.ib_student_avator)
        SimpleDraweeView ibStudentAvator;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_rating_number)
        LinearLayout llRatingNumber;
        @BindView(R.id.tv_ratingNum)
        TextView tvRatingNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
