/*
 * Binds the five views of a course row holder: the constructor looks up each required id in the
 * row view and casts it to the field's widget type, and unbind sets those fields back to null. The
 * constructor must run first; unbind works once, because it nulls target at the end and any second
 * call throws.
 */
package com.alvodex.teacher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeachingCourseItemAdapter$CourseItemViewHolder_ViewBinding<T extends TeachingCourseItemAdapter.CourseItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeachingCourseItemAdapter$CourseItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCourseDel = Utils.findRequiredViewAsType(source, R.id.iv_course_delete, "field 'ivCourseDel'", ImageView.class);
    target.tvShowTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvShowTime'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_course_description, "field 'tvDescription'", TextView.class);
    target.sdCourselogo = Utils.findRequiredViewAsType(source, R.id.sd_course_logo, "field 'sdCourselogo'", SimpleDraweeView.class);
    target.tvCourseState = Utils.findRequiredViewAsType(source, R.id.tv_course_state, "field 'tvCourseState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of writing
    // into a holder that was released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCourseDel = null;
    target.tvShowTime = null;
    target.tvDescription = null;
    target.sdCourselogo = null;
    target.tvCourseState = null;

    this.target = null;
  }
}
