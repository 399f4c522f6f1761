/*
 * Looks up the four row TextViews of a StudentsOralReportAdapter holder by id in the given view
 * and stores them on the holder. unbind nulls the four fields and the binding's target, and a
 * second call throws.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class StudentsOralReportAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StudentsOralReportAdapter.MyViewHolder target;

  public StudentsOralReportAdapter$MyViewHolder_ViewBinding(StudentsOralReportAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // These lookups run before the holder's constructor reads tvNoFinish's layout params, so that
    // field is already set by then.
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvStudentScoreProgress = Utils.findRequiredViewAsType(source, R.id.tv_student_score_progress, "field 'tvStudentScoreProgress'", TextView.class);
    target.tvNoFinish = Utils.findRequiredViewAsType(source, R.id.tv_no_finish, "field 'tvNoFinish'", TextView.class);
    target.tvStandardDegreePercent = Utils.findRequiredViewAsType(source, R.id.tv_standard_degree_percent, "field 'tvStandardDegreePercent'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentsOralReportAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentName = null;
    target.tvStudentScoreProgress = null;
    target.tvNoFinish = null;
    target.tvStandardDegreePercent = null;
  }
}
