/*
 * Views are looked up once, when the activity builds this binding, and the fields keep them until
 * unbind nulls each one.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

/**
 * Binds the header, the course list, the add and empty-state areas, the bottom bar and the video
 * evaluation guide by id. Each lookup fails at once if the id is missing or the view has another
 * type.
 */
public class TeachingCourseActivity_ViewBinding<T extends TeachingCourseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeachingCourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    // Bound as a TextView, so the view with id btn_header_right must be a TextView or one of its
    // subclasses.
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", TextView.class);
    target.rvCourseRecycler = Utils.findRequiredViewAsType(source, R.id.rv_course_recycler, "field 'rvCourseRecycler'", RecyclerView.class);
    target.rlAddCourse = Utils.findRequiredViewAsType(source, R.id.rl_add_course, "field 'rlAddCourse'", RelativeLayout.class);
    target.llHasNoClass = Utils.findRequiredViewAsType(source, R.id.ll_has_no_class, "field 'llHasNoClass'", LinearLayout.class);
    target.rlClass = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'rlClass'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
    // The field llGuide is filled from the id ll_evalation_video, so renaming either one means
    // changing this lookup.
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_evalation_video, "field 'llGuide'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeaderTitle = null;
    target.ibHeaderBack = null;
    target.btnHeaderRight = null;
    target.rvCourseRecycler = null;
    target.rlAddCourse = null;
    target.llHasNoClass = null;
    target.rlClass = null;
    target.llBottom = null;
    target.btnDownload = null;
    target.llGuide = null;

    // Clearing target lets the activity be collected, and it marks this binding as spent.
    this.target = null;
  }
}
