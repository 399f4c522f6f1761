/*
 * Wires the four TextViews of a StudentRecordingAdapter row holder to views found by id in the row
 * layout, and clears them again on unbind. The constructor must run before unbind, and unbind may
 * run only once.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class StudentRecordingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StudentRecordingAdapter.MyViewHolder target;

  public StudentRecordingAdapter$MyViewHolder_ViewBinding(StudentRecordingAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view is not a
    // TextView, so the layout must keep all four ids.
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvStudentScoreProgress = Utils.findRequiredViewAsType(source, R.id.tv_student_score_progress, "field 'tvStudentScoreProgress'", TextView.class);
    target.tvNoFinish = Utils.findRequiredViewAsType(source, R.id.tv_no_finish, "field 'tvNoFinish'", TextView.class);
    target.tvStandardDegreePercent = Utils.findRequiredViewAsType(source, R.id.tv_standard_degree_percent, "field 'tvStandardDegreePercent'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentRecordingAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentName = null;
    target.tvStudentScoreProgress = null;
    target.tvNoFinish = null;
    target.tvStandardDegreePercent = null;
  }
}
