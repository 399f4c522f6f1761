/*
 * Wires the views of a LearningVideoCourseFragment layout into that fragment's fields and clears
 * them again. The constructor looks up each view under source by id, casts it to the field's type
 * and stores it straight into the target. unbind later nulls those same fields and drops the
 * target, so it must follow the constructor and run only once, since a second call throws.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;
import com.alvodex.teacher.views.widgets.DragFramLayout;

public class LearningVideoCourseFragment_ViewBinding<T extends LearningVideoCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearningVideoCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent under
    // source or the view has another type, so a layout missing any of these ten ids cannot be
    // bound.
    target.vpArticle = Utils.findRequiredViewAsType(source, R.id.vp_article, "field 'vpArticle'", NoSlideViewPager.class);
    target.iconPagerIndicator = Utils.findRequiredViewAsType(source, R.id.icon_pager_indicator, "field 'iconPagerIndicator'", IconPageIndicator.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_lefttext, "field 'tvLeftText'", TextView.class);
    target.ibActivity = Utils.findRequiredViewAsType(source, R.id.ib_activity, "field 'ibActivity'", ImageButton.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", DragFramLayout.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
    target.rlIncCourseBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_inc_course_bottombar, "field 'rlIncCourseBottomBar'", RelativeLayout.class);
    target.incVpStructure = Utils.findRequiredViewAsType(source, R.id.inc_vp_structure, "field 'incVpStructure'", ViewPager.class);
    target.incRlStructure = Utils.findRequiredViewAsType(source, R.id.inc_rl_structure, "field 'incRlStructure'", RelativeLayout.class);
    target.vpStructureIndicator = Utils.findRequiredViewAsType(source, R.id.vp_structure_indicator, "field 'vpStructureIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call is reported instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpArticle = null;
    target.iconPagerIndicator = null;
    target.tvLeftText = null;
    target.ibActivity = null;
    target.flVideo = null;
    target.ibPopup = null;
    target.rlIncCourseBottomBar = null;
    target.incVpStructure = null;
    target.incRlStructure = null;
    target.vpStructureIndicator = null;

    // Clearing target last makes the check above trip on any later call.
    this.target = null;
  }
}
