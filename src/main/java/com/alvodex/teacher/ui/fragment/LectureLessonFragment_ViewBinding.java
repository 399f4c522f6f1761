/*
 * Binds the lecture lesson fragment's three views (count label, list and container) into its
 * fields, looking each up by id with a type check, and nulls them on unbind. initView and
 * setListener use these fields.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class LectureLessonFragment_ViewBinding<T extends LectureLessonFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LectureLessonFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvStudentlearningWordsNum = Utils.findRequiredViewAsType(source, R.id.tv_studentlearning_words_num, "field 'tvStudentlearningWordsNum'", TextView.class);
    target.lvStudentLearning = Utils.findRequiredViewAsType(source, R.id.lv_student_learning, "field 'lvStudentLearning'", ListView.class);
    // The layout id is spelled leasson, unlike the field name; the lookup needs the id exactly as
    // it stands in the resources.
    target.llLectureLesson = Utils.findRequiredViewAsType(source, R.id.ll_frg_lecture_leasson, "field 'llLectureLesson'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run once; after it nulls target, a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStudentlearningWordsNum = null;
    target.lvStudentLearning = null;
    target.llLectureLesson = null;

    this.target = null;
  }
}
