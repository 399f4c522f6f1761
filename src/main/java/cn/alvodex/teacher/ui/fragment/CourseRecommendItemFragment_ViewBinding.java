/*
 * Connects the nine view fields of CourseRecommendItemFragment to views found by id under the
 * given root, and sets them all back to null on unbind. The constructor fills every field at once,
 * so the layout passed in must contain each listed id. setupViews then reads these fields to size
 * and fill the card.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CourseRecommendItemFragment_ViewBinding implements Unbinder {
    private CourseRecommendItemFragment target;

    public CourseRecommendItemFragment_ViewBinding(CourseRecommendItemFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id and casts the view to the given class, and throws
        // with the quoted field name in the message if the view is absent or of another type.
        target.ivRecommendBackground = Utils.findRequiredViewAsType(source, R.id.iv_recommend_background, "field 'ivRecommendBackground'", SimpleDraweeView.class);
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
    public void unbind() {
        CourseRecommendItemFragment target = this.target;
        // Because target is cleared first, a second unbind fails with IllegalStateException
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference lets the views be collected even while the fragment object
        // stays alive.
        target.ivRecommendBackground = null;
        target.ivRecommendLock = null;
        target.tvIndexRecommandLesson = null;
        target.flIndexRecommandLesson = null;
        target.tvRecommendItemTitle = null;
        target.tvRecommendItemType = null;
        target.rgRecommendLevel = null;
        target.rlRecommendLesson = null;
        target.flPageCover = null;
    }
}
