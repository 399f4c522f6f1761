/*
 * Connects twelve view fields of the video course fragment to views in its layout: the video box,
 * a structure pager, the bottom bar buttons and an article pager, each pager with its indicator.
 * The constructor looks each id up and casts the view to the field's type. unbind returns every
 * field to null, so the fragment keeps no view after its hierarchy goes away. One binding covers
 * one inflated layout and can be unbound once.
 */
package cn.alvodex.teacher.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

import com.alvodex.teacher.views.viewpager.CirclePageIndicator;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;
import com.alvodex.teacher.views.widgets.DragFramLayout;

/**
 * Binds the video box, the structure panel and pager, the bottom bar buttons and the article pager
 * with its indicator by id. A missing id or a wrong view type makes the constructor throw.
 */
public class BLearningVideoCourseFragment_ViewBinding implements Unbinder {
  private BLearningVideoCourseFragment target;

  public BLearningVideoCourseFragment_ViewBinding(BLearningVideoCourseFragment target, View source) {
    this.target = target;

    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", DragFramLayout.class);
    // A view whose type differs from the field's, such as a plain view where a RelativeLayout is
    // expected, makes findRequiredViewAsType throw instead of returning null.
    target.incRlStructure = Utils.findRequiredViewAsType(source, R.id.inc_rl_structure, "field 'incRlStructure'", RelativeLayout.class);
    target.incVpStructure = Utils.findRequiredViewAsType(source, R.id.inc_vp_structure, "field 'incVpStructure'", ViewPager.class);
    target.vpStructureIndicator = Utils.findRequiredViewAsType(source, R.id.vp_structure_indicator, "field 'vpStructureIndicator'", CirclePageIndicator.class);
    target.rlIncCourseBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_inc_course_bottom_bar, "field 'rlIncCourseBottomBar'", RelativeLayout.class);
    target.ibQuestion = Utils.findRequiredViewAsType(source, R.id.ib_question, "field 'ibQuestion'", ImageButton.class);
    target.ibActivity = Utils.findRequiredViewAsType(source, R.id.ib_activity, "field 'ibActivity'", ImageButton.class);
    // The id tv_left_txt is spelled differently from the field tvLeftText; only the id decides
    // which view is found.
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_txt, "field 'tvLeftText'", TextView.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
    target.ibAnnotation = Utils.findRequiredViewAsType(source, R.id.ib_annotation, "field 'ibAnnotation'", ImageButton.class);
    // The layout must use exactly these types and ids: a NoSlideViewPager under vp_article, and an
    // IconPageIndicator under vp_article_indicator for the field iconPagerIndicator.
    target.vpArticle = Utils.findRequiredViewAsType(source, R.id.vp_article, "field 'vpArticle'", NoSlideViewPager.class);
    target.iconPagerIndicator = Utils.findRequiredViewAsType(source, R.id.vp_article_indicator, "field 'iconPagerIndicator'", IconPageIndicator.class);
  }

  @Override
  public void unbind() {
    BLearningVideoCourseFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flVideo = null;
    target.incRlStructure = null;
    target.incVpStructure = null;
    target.vpStructureIndicator = null;
    target.rlIncCourseBottomBar = null;
    target.ibQuestion = null;
    target.ibActivity = null;
    target.tvLeftText = null;
    target.ibPopup = null;
    target.ibAnnotation = null;
    target.vpArticle = null;
    target.iconPagerIndicator = null;
  }
}
