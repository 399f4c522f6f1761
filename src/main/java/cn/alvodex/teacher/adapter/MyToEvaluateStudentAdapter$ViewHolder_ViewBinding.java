/*
 * Wires the views of a MyToEvaluateStudentAdapter.ViewHolder. The constructor finds six required
 * views by id and stores each one, cast to its type, in the holder's fields, and unbind clears
 * them. The holder's ButterKnife.bind call creates this binding, and unbind may be called only
 * once.
 */
package cn.alvodex.teacher.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;

import com.facebook.drawee.view.SimpleDraweeView;

public class MyToEvaluateStudentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyToEvaluateStudentAdapter.ViewHolder target;

  public MyToEvaluateStudentAdapter$ViewHolder_ViewBinding(MyToEvaluateStudentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has another type, and the
    // message names the field.
    target.cover = Utils.findRequiredViewAsType(source, ResourceIds.Id.course_cover, "field 'cover'", SimpleDraweeView.class);
    target.item = Utils.findRequiredViewAsType(source, ResourceIds.Id.rl_item, "field 'item'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, ResourceIds.Id.course_name, "field 'tvName'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, ResourceIds.Id.course_time, "field 'courseTime'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_notice, "field 'tvNotice'", TextView.class);
    target.btnEvaluationState = Utils.findRequiredViewAsType(source, ResourceIds.Id.btn_evaluation_state, "field 'btnEvaluationState'", Button.class);
  }

  @Override
  public void unbind() {
    MyToEvaluateStudentAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.item = null;
    target.tvName = null;
    target.courseTime = null;
    target.tvNotice = null;
    target.btnEvaluationState = null;
  }
}
