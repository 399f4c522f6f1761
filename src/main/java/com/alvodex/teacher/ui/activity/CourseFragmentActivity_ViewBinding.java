/*
 * ButterKnife view binding for CourseFragmentActivity. The constructor resolves eight views from
 * the source view by ID and writes them into the activity's fields. unbind nulls the same eight
 * fields and drops the target, so the binding no longer holds the activity or its views.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import cn.alvodex.teacher.views.seekbar.NumberSeekBar;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;

public class CourseFragmentActivity_ViewBinding<T extends CourseFragmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CourseFragmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent or the view is of another class; the expected classes
    // here include the project's NoSlideViewPager and NumberSeekBar.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoSlideViewPager.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", NumberSeekBar.class);
    target.rlSeekbar = Utils.findRequiredViewAsType(source, R.id.rl_seekbar, "field 'rlSeekbar'", RelativeLayout.class);
    target.ibCourseHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_course_header_back, "field 'ibCourseHeaderBack'", ImageButton.class);
    target.tvCourseHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_course_header_left, "field 'tvCourseHeaderLeft'", TextView.class);
    target.tvSystemTime = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'tvSystemTime'", TextView.class);
    // This lookup has no type check, so flCourseCutDown receives whatever View has the
    // course_cut_down ID.
    target.flCourseCutDown = Utils.findRequiredView(source, R.id.course_cut_down, "field 'flCourseCutDown'");
    target.tvNotifyCutCourse = Utils.findRequiredViewAsType(source, R.id.tv_notify_cut_course, "field 'tvNotifyCutCourse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which throws IllegalStateException because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set, in the same order, so no field keeps a view alive
    // after unbind.
    target.viewpager = null;
    target.seekBar = null;
    target.rlSeekbar = null;
    target.ibCourseHeaderBack = null;
    target.tvCourseHeaderLeft = null;
    target.tvSystemTime = null;
    target.flCourseCutDown = null;
    target.tvNotifyCutCourse = null;

    this.target = null;
  }
}
