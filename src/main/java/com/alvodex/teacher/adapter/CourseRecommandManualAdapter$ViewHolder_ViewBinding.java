/*
 * Binds one CourseRecommandManualAdapter row holder to its views: the constructor looks up the
 * check icon and the name label by id in the row view and assigns them to the holder, failing if
 * either is missing or of the wrong type, and unbind releases both.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class CourseRecommandManualAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseRecommandManualAdapter.ViewHolder holder;

  public CourseRecommandManualAdapter$ViewHolder_ViewBinding(CourseRecommandManualAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;
    holder.ivCourseRecommandManualCell = Utils.findRequiredViewAsType(view, R.id.iv_course_recommand_manual_cell, "field 'ivCourseRecommandManualCell'", ImageView.class);
    holder.tvCourseRecommandManualCell = Utils.findRequiredViewAsType(view, R.id.tv_course_recommand_manual_cell, "field 'tvCourseRecommandManualCell'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseRecommandManualAdapter.ViewHolder holder = this.holder;
    // A second unbind throws, because the first call drops the holder reference before nulling the
    // views.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.holder = null;
      holder.ivCourseRecommandManualCell = null;
      holder.tvCourseRecommandManualCell = null;
    }
  }
}
