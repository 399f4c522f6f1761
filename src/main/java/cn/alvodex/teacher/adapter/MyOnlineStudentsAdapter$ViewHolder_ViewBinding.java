/*
 * Wires the views of a MyOnlineStudentsAdapter.ViewHolder. The constructor looks up six required
 * views by id in the row and stores each one, cast to its type, in the matching holder field.
 * unbind clears those fields again, and ButterKnife.bind in the holder's constructor is what
 * creates this binding.
 */
package cn.alvodex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;

import com.facebook.drawee.view.SimpleDraweeView;

public class MyOnlineStudentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOnlineStudentsAdapter.ViewHolder target;

  public MyOnlineStudentsAdapter$ViewHolder_ViewBinding(MyOnlineStudentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A view that is missing from the layout or has the wrong type fails here, and the quoted text
    // names the field.
    target.avater = Utils.findRequiredViewAsType(source, ResourceIds.Id.avater, "field 'avater'", SimpleDraweeView.class);
    target.notice = Utils.findRequiredViewAsType(source, ResourceIds.Id.avater_notice, "field 'notice'", ImageView.class);
    target.item = Utils.findRequiredViewAsType(source, ResourceIds.Id.ll_item, "field 'item'", LinearLayout.class);
    target.tvDeadLine = Utils.findRequiredViewAsType(source, ResourceIds.Id.dead_line, "field 'tvDeadLine'", TextView.class);
    target.studentName = Utils.findRequiredViewAsType(source, ResourceIds.Id.student_name, "field 'studentName'", TextView.class);
    target.courseNum = Utils.findRequiredViewAsType(source, ResourceIds.Id.course_num, "field 'courseNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOnlineStudentsAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avater = null;
    target.notice = null;
    target.item = null;
    target.tvDeadLine = null;
    target.studentName = null;
    target.courseNum = null;
  }
}
