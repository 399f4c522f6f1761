/*
 * Binds seven views of a course-part fragment layout into the fragment's fields and releases them
 * again. All lookups happen at once in the constructor on the UI thread. A missing or mistyped
 * view throws out of the constructor, leaving any fields assigned before it in place. Unbind then
 * nulls every field and the held target, so this binding no longer keeps those views reachable.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class LearningPartCourseFragment_ViewBinding<T extends LearningPartCourseFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; being null afterwards is what marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public LearningPartCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvListenPartTitle = Utils.findRequiredViewAsType(source, R.id.tv_listen_part_title, "field 'tvListenPartTitle'", TextView.class);
    target.tvFrgLearningTipRecommandCourse = Utils.findRequiredViewAsType(source, R.id.tv_frg_learning_tip_recommand_course, "field 'tvFrgLearningTipRecommandCourse'", TextView.class);
    target.llTeacherGuideDouleTap = Utils.findRequiredViewAsType(source, R.id.ll_teacher_guide_doule_tap, "field 'llTeacherGuideDouleTap'", LinearLayout.class);
    target.ivTeacherDoubleTap = Utils.findRequiredViewAsType(source, R.id.iv_teacher_double_tap, "field 'ivTeacherDoubleTap'", ImageView.class);
    target.rlWholeLearningpart = Utils.findRequiredViewAsType(source, R.id.rl_whole_learningpart, "field 'rlWholeLearningpart'", RelativeLayout.class);
    target.tvChineseTitle = Utils.findRequiredViewAsType(source, R.id.tv_chinese_title, "field 'tvChineseTitle'", TextView.class);
    // The field name personCount does not follow its id, small_class_person_count; the quoted
    // label for errors uses the field name, not the id.
    target.personCount = Utils.findRequiredViewAsType(source, R.id.small_class_person_count, "field 'personCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, because the field itself is cleared only after every view reference
    // has been dropped.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvListenPartTitle = null;
    target.tvFrgLearningTipRecommandCourse = null;
    target.llTeacherGuideDouleTap = null;
    target.ivTeacherDoubleTap = null;
    target.rlWholeLearningpart = null;
    target.tvChineseTitle = null;
    target.personCount = null;

    this.target = null;
  }
}
