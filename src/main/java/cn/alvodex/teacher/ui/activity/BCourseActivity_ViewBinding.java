/*
 * Binds twelve views of BCourseActivity into its fields by id, and unbind sets the same twelve
 * fields to null. Each lookup fails with the quoted field name if the view is absent.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.views.seekbar.NumberSeekBar;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;

public class BCourseActivity_ViewBinding implements Unbinder {
  private BCourseActivity target;

  public BCourseActivity_ViewBinding(BCourseActivity target, View source) {
    this.target = target;

    // The cast to NoSlideViewPager and NumberSeekBar happens here, so a layout with another class
    // under these ids fails at bind time.
    target.viewpager = Utils.findRequiredViewAsType(source, ResourceIds.Id.viewpager, "field 'viewpager'", NoSlideViewPager.class);
    // Field names do not always match ids: seekBar comes from seekbar and tvInteractiveTime from
    // tv_interact_time, so trace views to the layout by the id constant.
    target.seekBar = Utils.findRequiredViewAsType(source, ResourceIds.Id.seekbar, "field 'seekBar'", NumberSeekBar.class);
    target.rlSeekbar = Utils.findRequiredViewAsType(source, ResourceIds.Id.rl_seekbar, "field 'rlSeekbar'", RelativeLayout.class);
    target.ibCourseHeaderBack = Utils.findRequiredViewAsType(source, ResourceIds.Id.ib_course_header_back, "field 'ibCourseHeaderBack'", ImageButton.class);
    target.tvCourseHeaderLeft = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_course_header_left, "field 'tvCourseHeaderLeft'", TextView.class);
    target.tvSystemTime = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_system_time, "field 'tvSystemTime'", TextView.class);
    // findRequiredView returns a plain View and does no type cast, unlike the other lookups.
    target.flCourseCutDown = Utils.findRequiredView(source, ResourceIds.Id.course_cut_down, "field 'flCourseCutDown'");
    target.tvNotifyCutCourse = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_notify_cut_course, "field 'tvNotifyCutCourse'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, ResourceIds.Id.iv_call, "field 'ivCall'", ImageView.class);
    target.tvMembers = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_members, "field 'tvMembers'", TextView.class);
    target.rlShaizi = Utils.findRequiredViewAsType(source, ResourceIds.Id.rl_shaizi, "field 'rlShaizi'", RelativeLayout.class);
    target.tvInteractiveTime = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_interact_time, "field 'tvInteractiveTime'", TextView.class);
  }

  @Override
  public void unbind() {
    BCourseActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first means a repeated call hits the check above instead of touching the
    // activity again.
    this.target = null;

    target.viewpager = null;
    target.seekBar = null;
    target.rlSeekbar = null;
    target.ibCourseHeaderBack = null;
    target.tvCourseHeaderLeft = null;
    target.tvSystemTime = null;
    target.flCourseCutDown = null;
    target.tvNotifyCutCourse = null;
    target.ivCall = null;
    target.tvMembers = null;
    target.rlShaizi = null;
    target.tvInteractiveTime = null;
  }
}
