/*
 * Connects the six view fields of BMyInvitedStudentDetailActivity to views looked up by id in a
 * supplied root view, and clears them in unbind. Each lookup casts to the field's type and fails
 * with an error naming the field if the id is absent or the type differs.
 */
package cn.alvodex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BMyInvitedStudentDetailActivity_ViewBinding implements Unbinder {
  private BMyInvitedStudentDetailActivity target;

  public BMyInvitedStudentDetailActivity_ViewBinding(BMyInvitedStudentDetailActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_invited_lesson_time, "field 'recyclerView'", RecyclerView.class);
    target.studentInfo = Utils.findRequiredViewAsType(source, R.id.student_invitation, "field 'studentInfo'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'btnSubmit'", Button.class);
    target.tvBackAc = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvBackAc'", TextView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibBack'", ImageButton.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.student_avatar, "field 'avatar'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // repeated unbind hits the exception below instead of clearing twice.
    BMyInvitedStudentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.studentInfo = null;
    target.btnSubmit = null;
    target.tvBackAc = null;
    target.ibBack = null;
    target.avatar = null;
  }
}
