/*
 * Binds the ListView of StudentsReportFragment to its lvStudentName field when constructed and
 * clears it again in unbind(), keeping the fragment in target only until then.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;

/**
 * Binds the 1 view field of StudentsReportFragment, with no listeners. Every id must be in the
 * layout with the given type, or construction throws.
 */
public class StudentsReportFragment_ViewBinding<T extends StudentsReportFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StudentsReportFragment_ViewBinding(final T target, View source) {
    this.target = target;
    target.lvStudentName = Utils.findRequiredViewAsType(source, R.id.lv_student_name, "field 'lvStudentName'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This is the only fragment field the binding touches; unbind() leaves the fragment's other
    // state as it is.
    target.lvStudentName = null;

    this.target = null;
  }
}
