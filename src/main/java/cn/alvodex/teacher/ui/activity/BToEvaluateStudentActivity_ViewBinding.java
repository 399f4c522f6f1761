/*
 * Binds the three views of the evaluate-student screen for Butter Knife. The constructor looks up
 * each view in source by id and assigns it to the activity's field; findRequiredViewAsType throws
 * if a view is missing or has the wrong type, quoting the field name. unbind clears those fields
 * and the stored target.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class BToEvaluateStudentActivity_ViewBinding implements Unbinder {
  private BToEvaluateStudentActivity target;

  public BToEvaluateStudentActivity_ViewBinding(BToEvaluateStudentActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_need_evaluate_list, "field 'recyclerView'", EasyRecyclerView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BToEvaluateStudentActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ibBack = null;
    target.tvTitle = null;
  }
}
