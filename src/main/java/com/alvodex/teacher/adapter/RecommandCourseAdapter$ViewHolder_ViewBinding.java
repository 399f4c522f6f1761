/*
 * Connects a RecommandCourseAdapter.ViewHolder to the nine views of one row. The constructor looks
 * up each view by its resource id inside the source view and stores it in the matching holder
 * field. The holder keeps those references until unbind sets them all back to null. The calls must
 * come in that order, and unbind works only once: a second call finds the target already cleared
 * and throws.
 */
package com.alvodex.teacher.adapter;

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

public class RecommandCourseAdapter$ViewHolder_ViewBinding<T extends RecommandCourseAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled. It stays non-null from construction until unbind, and that is how a
   * repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public RecommandCourseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the given
    // class. The quoted field name appears in that error message.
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

  @CallSuper
  @Override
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

    // Clearing the reference last makes any later unbind fail the null check above, so fields are
    // never cleared twice.
    this.target = null;
  }
}
