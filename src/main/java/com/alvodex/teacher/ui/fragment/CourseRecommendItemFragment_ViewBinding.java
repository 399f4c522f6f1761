package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class CourseRecommendItemFragment_ViewBinding<T extends CourseRecommendItemFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CourseRecommendItemFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ivRecommendBackground = Utils.findRequiredViewAsType(source, R.id.iv_recommend_background, "field 'ivRecommendBackground'", ImageView.class);
        target.ivRecommendLock = Utils.findRequiredViewAsType(source, R.id.iv_recommend_lock, "field 'ivRecommendLock'", ImageView.class);
        target.tvIndexRecommandLesson = Utils.findRequiredViewAsType(source, R.id.tv_index_recommand_lesson, "field 'tvIndexRecommandLesson'", TextView.class);
        target.flIndexRecommandLesson = Utils.findRequiredViewAsType(source, R.id.fl_index_recommand_lesson, "field 'flIndexRecommandLesson'", FrameLayout.class);
        target.tvRecommendItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_item_title, "field 'tvRecommendItemTitle'", TextView.class);
        target.tvRecommendItemType = Utils.findRequiredViewAsType(source, R.id.tv_recommend_item_type, "field 'tvRecommendItemType'", TextView.class);
        target.rgRecommendLevel = Utils.findRequiredViewAsType(source, R.id.rg_recommend_level, "field 'rgRecommendLevel'", RatingBar.class);
        target.rlRecommendLesson = Utils.findRequiredViewAsType(source, R.id.rl_recommend_lesson, "field 'rlRecommendLesson'", RelativeLayout.class);
        target.flPageCover = Utils.findRequiredViewAsType(source, R.id.fl_page_cover, "field 'flPageCover'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivRecommendBackground = null;
        target.ivRecommendLock = null;
        target.tvIndexRecommandLesson = null;
        target.flIndexRecommandLesson = null;
        target.tvRecommendItemTitle = null;
        target.tvRecommendItemType = null;
        target.rgRecommendLevel = null;
        target.rlRecommendLesson = null;
        target.flPageCover = null;

        this.target = null;
    }
}
