/*
 * Binds the nine views of a course card to the fields of TeachingCourseItemAdapter's
 * CourseItemViewHolder, and releases them again. The constructor looks up each view by id inside
 * the inflated card, casts it to its widget type and stores it in the holder. unbind nulls those
 * fields and may run only once per binding.
 */
package cn.alvodex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class TeachingCourseItemAdapter$CourseItemViewHolder_ViewBinding implements Unbinder {
  private TeachingCourseItemAdapter.CourseItemViewHolder target;

  public TeachingCourseItemAdapter$CourseItemViewHolder_ViewBinding(TeachingCourseItemAdapter.CourseItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from the layout or the view has a different type, so item_teaching_course must contain all
    // nine ids.
    target.ivCourseDel = Utils.findRequiredViewAsType(source, R.id.iv_course_delete, "field 'ivCourseDel'", ImageView.class);
    target.tvShowTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvShowTime'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_course_description, "field 'tvDescription'", TextView.class);
    target.sdCourselogo = Utils.findRequiredViewAsType(source, R.id.sd_course_logo, "field 'sdCourselogo'", SimpleDraweeView.class);
    target.tvCourseState = Utils.findRequiredViewAsType(source, R.id.tv_course_state, "field 'tvCourseState'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.tvStartClass = Utils.findRequiredViewAsType(source, R.id.tv_start_class, "field 'tvStartClass'", TextView.class);
    target.tvTrialClass = Utils.findRequiredViewAsType(source, R.id.tv_trial_class, "field 'tvTrialClass'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_need_video_evaluation, "field 'ivVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and this.target is nulled first, so a second unbind finds
    // null and throws IllegalStateException instead of clearing the fields twice.
    TeachingCourseItemAdapter.CourseItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseDel = null;
    target.tvShowTime = null;
    target.tvDescription = null;
    target.sdCourselogo = null;
    target.tvCourseState = null;
    target.tvCourseType = null;
    target.tvStartClass = null;
    target.tvTrialClass = null;
    target.ivVideo = null;
  }
}
