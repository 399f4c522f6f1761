/*
 * Binds the views of RecommandCourseFragment and releases them again. The constructor looks up
 * each annotated id in the inflated source view and assigns it, with its expected type, to the
 * matching field of the target. unbind sets the same sixteen fields to null and drops the target,
 * so unbind can succeed only once per binding. Every view read from the fragment is valid only
 * between construction and unbind.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.viewpager.MultiViewPager;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecommandCourseFragment_ViewBinding<T extends RecommandCourseFragment>
        implements Unbinder {
    /**
     * The bound fragment; null once unbind has run, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Must run on the UI thread. findRequiredViewAsType fails with a message naming the field if
     * an id is absent from source or its view is not of the given class, so the layout must
     * contain all sixteen ids.
     */
    @UiThread
    public RecommandCourseFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ivIndexBg = Utils.findRequiredViewAsType(source, R.id.iv_index_bg, "field 'ivIndexBg'",
                SimpleDraweeView.class);
        target.tvIndexMyrote = Utils.findRequiredViewAsType(source, R.id.tv_index_myrote, "field 'tvIndexMyrote'",
                TextView.class);
        target.tvIndexHavafinish = Utils.findRequiredViewAsType(source, R.id.tv_index_havafinish,
                "field 'tvIndexHavafinish'", TextView.class);
        target.tvIndexGoal = Utils.findRequiredViewAsType(source, R.id.tv_index_goal, "field 'tvIndexGoal'",
                TextView.class);
        target.llIndexFinishAndGoal = Utils.findRequiredViewAsType(source, R.id.ll_index_finish_and_goal,
                "field 'llIndexFinishAndGoal'", LinearLayout.class);
        target.llIndexMyrote = Utils.findRequiredViewAsType(source, R.id.ll_index_myrote,
                "field 'llIndexMyrote'", LinearLayout.class);
        target.llIndexRecommend = Utils.findRequiredViewAsType(source, R.id.ll_index_recommend,
                "field 'llIndexRecommend'", LinearLayout.class);
        target.ivHistoryLoad = Utils.findRequiredViewAsType(source, R.id.iv_history_load, "field 'ivHistoryLoad'",
                ImageView.class);
        target.vpIndex = Utils.findRequiredViewAsType(source, R.id.vp_index, "field 'vpIndex'",
                MultiViewPager.class);
        target.llIndex = Utils.findRequiredViewAsType(source, R.id.ll_index, "field 'llIndex'",
                RelativeLayout.class);
        target.tvIndexRecommendTip = Utils.findRequiredViewAsType(source, R.id.tv_index_recommend_tip,
                "field 'tvIndexRecommendTip'", TextView.class);
        target.tvIndexRecommendBack = Utils.findRequiredViewAsType(source, R.id.tv_index_recommend_back,
                "field 'tvIndexRecommendBack'", TextView.class);
        target.textTimes = Utils.findRequiredViewAsType(source, R.id.text_times, "field 'textTimes'",
                TextView.class);
        target.flRecommandView = Utils.findRequiredViewAsType(source, R.id.fl_recommand_view,
                "field 'flRecommandView'", FrameLayout.class);
        target.rvIndex3 = Utils.findRequiredViewAsType(source, R.id.rv_index_3, "field 'rvIndex3'",
                RelativeLayout.class);
        target.rvIndex2 = Utils.findRequiredViewAsType(source, R.id.rv_index_2, "field 'rvIndex2'",
                RelativeLayout.class);
    }

    /**
     * Clears every bound field so the fragment no longer refers to views of a destroyed layout.
     * Code that runs later, such as the null check in setBgImg, must cope with the null fields.
     * Subclasses that override it must call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ivIndexBg = null;
        target.tvIndexMyrote = null;
        target.tvIndexHavafinish = null;
        target.tvIndexGoal = null;
        target.llIndexFinishAndGoal = null;
        target.llIndexMyrote = null;
        target.llIndexRecommend = null;
        target.ivHistoryLoad = null;
        target.vpIndex = null;
        target.llIndex = null;
        target.tvIndexRecommendTip = null;
        target.tvIndexRecommendBack = null;
        target.textTimes = null;
        target.flRecommandView = null;
        target.rvIndex3 = null;
        target.rvIndex2 = null;

        // Marks the binding as cleared; the check above depends on this.
        this.target = null;
    }
}
