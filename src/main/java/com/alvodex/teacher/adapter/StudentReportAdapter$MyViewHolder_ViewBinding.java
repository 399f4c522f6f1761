/*
 * Binds the four TextView fields of a StudentReportAdapter row holder from the inflated cell by
 * id. It releases them in unbind, which first sets the binding's own target to null so that a
 * repeated call throws IllegalStateException.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class StudentReportAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StudentReportAdapter.MyViewHolder target;

  public StudentReportAdapter$MyViewHolder_ViewBinding(StudentReportAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message.
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvStudentScoreProgress = Utils.findRequiredViewAsType(source, R.id.tv_student_score_progress, "field 'tvStudentScoreProgress'", TextView.class);
    target.tvNoFinish = Utils.findRequiredViewAsType(source, R.id.tv_no_finish, "field 'tvNoFinish'", TextView.class);
    target.tvStandardDegreePercent = Utils.findRequiredViewAsType(source, R.id.tv_standard_degree_percent, "field 'tvStandardDegreePercent'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentReportAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentName = null;
    target.tvStudentScoreProgress = null;
    target.tvNoFinish = null;
    target.tvStandardDegreePercent = null;
  }
}
