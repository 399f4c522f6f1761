/*
 * Binds eleven views of a LearningVideoCourseWithQuestionFragment layout to that fragment's fields
 * and later releases them. The constructor resolves each id under source and assigns the typed
 * view to the target, including the question button ibQuestion. unbind nulls every one of those
 * fields and then the target reference. The two methods must run in that order, and unbind only
 * once, since the target is held only between them.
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

public class LearningVideoCourseWithQuestionFragment_ViewBinding<T extends LearningVideoCourseWithQuestionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearningVideoCourseWithQuestionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, citing the quoted field name, when its id is missing from source or
    // names a view of another class, so binding stops at the first such field and leaves the rest
    // unset.
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", DragFramLayout.class);
    target.rlIncCourseBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_inc_course_bottombar, "field 'rlIncCourseBottomBar'", RelativeLayout.class);
    target.vpArticle = Utils.findRequiredViewAsType(source, R.id.vp_article, "field 'vpArticle'", NoSlideViewPager.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_lefttext, "field 'tvLeftText'", TextView.class);
    target.ibQuestion = Utils.findRequiredViewAsType(source, R.id.ib_question, "field 'ibQuestion'", ImageButton.class);
    target.ibActivity = Utils.findRequiredViewAsType(source, R.id.ib_activity, "field 'ibActivity'", ImageButton.class);
    target.iconPagerIndicator = Utils.findRequiredViewAsType(source, R.id.icon_pager_indicator, "field 'iconPagerIndicator'", IconPageIndicator.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
    target.incVpStructure = Utils.findRequiredViewAsType(source, R.id.inc_vp_structure, "field 'incVpStructure'", ViewPager.class);
    target.incRlStructure = Utils.findRequiredViewAsType(source, R.id.inc_rl_structure, "field 'incRlStructure'", RelativeLayout.class);
    target.vpStructureIndicator = Utils.findRequiredViewAsType(source, R.id.vp_structure_indicator, "field 'vpStructureIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target can only come from an earlier unbind, so the second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to these views.
    target.flVideo = null;
    target.rlIncCourseBottomBar = null;
    target.vpArticle = null;
    target.tvLeftText = null;
    target.ibQuestion = null;
    target.ibActivity = null;
    target.iconPagerIndicator = null;
    target.ibPopup = null;
    target.incVpStructure = null;
    target.incRlStructure = null;
    target.vpStructureIndicator = null;

    this.target = null;
  }
}
