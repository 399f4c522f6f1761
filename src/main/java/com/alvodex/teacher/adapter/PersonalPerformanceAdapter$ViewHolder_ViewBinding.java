/*
 * Binds a performance row's avatar image, name text, star container and rating number text to the
 * holder fields by id, and clears those fields again on unbind.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalPerformanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalPerformanceAdapter.ViewHolder target;

  public PersonalPerformanceAdapter$ViewHolder_ViewBinding(PersonalPerformanceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the row or names a view of another type.
    target.ibStudentAvator = Utils.findRequiredViewAsType(source, R.id.ib_student_avator, "field 'ibStudentAvator'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llRatingNumber = Utils.findRequiredViewAsType(source, R.id.ll_rating_number, "field 'llRatingNumber'", LinearLayout.class);
    target.tvRatingNum = Utils.findRequiredViewAsType(source, R.id.tv_ratingNum, "field 'tvRatingNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalPerformanceAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibStudentAvator = null;
    target.tvName = null;
    target.llRatingNumber = null;
    target.tvRatingNum = null;
  }
}
