/*
 * Finds and stores the guide list and header views of TeacherGuideActivity from the given root
 * view by id. unbind clears them again and may only run once.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class TeacherGuideActivity_ViewBinding<T extends TeacherGuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherGuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change shows up when the screen is built.
    target.lvTeacherGuide = Utils.findRequiredViewAsType(source, R.id.lv_teacher_guide, "field 'lvTeacherGuide'", ListView.class);
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvTeacherGuide = null;
    target.ibHeaderBack = null;
    target.tvHeaderLeft = null;
    target.tvHeaderTitle = null;

    // Dropping target releases the activity, and it also makes a repeated unbind fail.
    this.target = null;
  }
}
