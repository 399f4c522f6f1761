/*
 * Butter Knife style binding that fills the video dialog fragment's view fields from its inflated
 * layout and empties them again. The constructor looks up each field's view under its id and casts
 * it to the field's type. unbind must run once, after the views are no longer used, and it sets
 * every field bound here back to null.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

import com.alvodex.teacher.views.widgets.DragFramLayout;

/**
 * Binds the video box, tips label, script list, bottom bar, popup button and background by id.
 * A missing id or a wrong view type makes the constructor throw.
 */
public class BLearningVideoDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private BLearningVideoDialogFragment target;

  /**
   * The source view must be the inflated layout holding all six ids, because every lookup is a
   * required one.
   */
  public BLearningVideoDialogFragment_ViewBinding(BLearningVideoDialogFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the id is missing or the
    // view has another type.
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", DragFramLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", ListView.class);
    target.rlIncCourseBottombar = Utils.findRequiredViewAsType(source, R.id.rl_inc_course_bottombar, "field 'rlIncCourseBottombar'", RelativeLayout.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
    target.rayBg = Utils.findRequiredViewAsType(source, R.id.ray_bg, "field 'rayBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BLearningVideoDialogFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the guard above instead of nulling the
    // fields again.
    this.target = null;

    // After this the fragment no longer refers to the views, so its code must not touch these
    // fields until it binds again.
    target.flVideo = null;
    target.tvTips = null;
    target.lvContent = null;
    target.rlIncCourseBottombar = null;
    target.ibPopup = null;
    target.rayBg = null;
  }
}
