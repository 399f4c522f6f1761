/*
 * Fills the fragment's ten view fields from views found by id in the given root, and sets them
 * back to null on unbind. Each lookup uses Butter Knife's findRequiredViewAsType, which throws
 * when the id is missing or the view has the wrong type, naming the field in the message.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import com.alvodex.teacher.views.viewpager.IconPageIndicator;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;
import com.alvodex.teacher.views.widgets.DragFramLayout;

public class BLearningVideoLongDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as already cleared.
   */
  private BLearningVideoLongDialogFragment target;

  /**
   * Binding happens at once in the constructor, so source must be the inflated layout root.
   */
  public BLearningVideoLongDialogFragment_ViewBinding(BLearningVideoLongDialogFragment target,
      View source) {
    this.target = target;

    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", DragFramLayout.class);
    target.rayBg = Utils.findRequiredViewAsType(source, R.id.ray_bg, "field 'rayBg'", RelativeLayout.class);
    target.vpArticle = Utils.findRequiredViewAsType(source, R.id.vp_article, "field 'vpArticle'", NoSlideViewPager.class);
    target.iconPagerIndicator = Utils.findRequiredViewAsType(source, R.id.icon_pager_indicator, "field 'iconPagerIndicator'", IconPageIndicator.class);
    target.tvLefttext = Utils.findRequiredViewAsType(source, R.id.tv_lefttext, "field 'tvLefttext'", TextView.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
    target.ibQuestion = Utils.findRequiredViewAsType(source, R.id.ib_question, "field 'ibQuestion'", ImageButton.class);
    target.ibActivity = Utils.findRequiredViewAsType(source, R.id.ib_activity, "field 'ibActivity'", ImageButton.class);
    target.rlIncCourseBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_inc_course_bottombar, "field 'rlIncCourseBottomBar'", RelativeLayout.class);
    target.ibAnnotation = Utils.findRequiredViewAsType(source, R.id.ib_annotation, "field 'ibAnnotation'", ImageButton.class);
  }

  @Override
  public void unbind() {
    BLearningVideoLongDialogFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views.
    target.flVideo = null;
    target.rayBg = null;
    target.vpArticle = null;
    target.iconPagerIndicator = null;
    target.tvLefttext = null;
    target.ibPopup = null;
    target.ibQuestion = null;
    target.ibActivity = null;
    target.rlIncCourseBottomBar = null;
    target.ibAnnotation = null;
  }
}
