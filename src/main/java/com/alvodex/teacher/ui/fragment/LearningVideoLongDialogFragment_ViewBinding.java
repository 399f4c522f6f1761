/*
 * Binds nine view fields of a LearningVideoLongDialogFragment to views found by id under a given
 * root view, and later clears them. The constructor must run first: it looks up each required view
 * and casts it to its field's type. unbind then nulls every field and drops the target reference,
 * so a second call is rejected.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;
import com.alvodex.teacher.views.widgets.DragFramLayout;

public class LearningVideoLongDialogFragment_ViewBinding<T extends LearningVideoLongDialogFragment> implements Unbinder {
  /**
   * Kept so unbind can reach the same fragment; it becomes null after unbind, which marks the
   * bindings as cleared.
   */
  protected T target;

  @UiThread
  public LearningVideoLongDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent under source or the view is
    // not of the given class; the quoted text names the field in that error.
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", DragFramLayout.class);
    target.rayBg = Utils.findRequiredViewAsType(source, R.id.ray_bg, "field 'rayBg'", RelativeLayout.class);
    target.vpArticle = Utils.findRequiredViewAsType(source, R.id.vp_article, "field 'vpArticle'", NoSlideViewPager.class);
    target.iconPagerIndicator = Utils.findRequiredViewAsType(source, R.id.icon_pager_indicator, "field 'iconPagerIndicator'", IconPageIndicator.class);
    target.tvLefttext = Utils.findRequiredViewAsType(source, R.id.tv_lefttext, "field 'tvLefttext'", TextView.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
    target.ibQuestion = Utils.findRequiredViewAsType(source, R.id.ib_question, "field 'ibQuestion'", ImageButton.class);
    target.ibActivity = Utils.findRequiredViewAsType(source, R.id.ib_activity, "field 'ibActivity'", ImageButton.class);
    target.rlIncCourseBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_inc_course_bottombar, "field 'rlIncCourseBottomBar'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call fails here because the last step of unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.flVideo = null;
    target.rayBg = null;
    target.vpArticle = null;
    target.iconPagerIndicator = null;
    target.tvLefttext = null;
    target.ibPopup = null;
    target.ibQuestion = null;
    target.ibActivity = null;
    target.rlIncCourseBottomBar = null;

    this.target = null;
  }
}
