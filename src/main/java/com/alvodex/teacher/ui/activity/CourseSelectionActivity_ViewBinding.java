/*
 * Fills the six view fields of CourseSelectionActivity by looking up ids under an inflated view,
 * and clears them again on unbind. The constructor casts each view to its field's type. unbind
 * nulls each field and drops the target, so the binding can be released only once.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class CourseSelectionActivity_ViewBinding<T extends CourseSelectionActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as released.
   */
  protected T target;

  @UiThread
  public CourseSelectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing under source
    // or the view is not of the requested class. A layout lacking any of these six ids fails at
    // bind time, not later.
    target.ibCourseSelection = Utils.findRequiredViewAsType(source, R.id.ib_course_selection, "field 'ibCourseSelection'", ImageButton.class);
    target.rgCourseSelection = Utils.findRequiredViewAsType(source, R.id.rg_course_selection, "field 'rgCourseSelection'", RadioGroup.class);
    target.ibBookshelfUpdate = Utils.findRequiredViewAsType(source, R.id.ib_bookshelf_update, "field 'ibBookshelfUpdate'", ImageButton.class);
    target.tvCourseSelectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_selection_title, "field 'tvCourseSelectionTitle'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.llCourseSelection = Utils.findRequiredViewAsType(source, R.id.ll_course_selection, "field 'llCourseSelection'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibCourseSelection = null;
    target.rgCourseSelection = null;
    target.ibBookshelfUpdate = null;
    target.tvCourseSelectionTitle = null;
    target.ivLine = null;
    target.llCourseSelection = null;

    // Dropping the reference lets the activity be collected even while this binding object is
    // still held.
    this.target = null;
  }
}
