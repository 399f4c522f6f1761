/*
 * Connects BMyOnlineStudentsActivity's list, back button, warning text, no-data layout and title
 * fields to views found by id in a supplied root view, and nulls them in unbind. A missing id or
 * mismatched type makes the constructor fail with an error naming the field.
 */
package cn.alvodex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BMyOnlineStudentsActivity_ViewBinding implements Unbinder {
  private BMyOnlineStudentsActivity target;

  public BMyOnlineStudentsActivity_ViewBinding(BMyOnlineStudentsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_students, "field 'recyclerView'", RecyclerView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibBack'", ImageButton.class);
    target.tvWarring = Utils.findRequiredViewAsType(source, R.id.time_warring, "field 'tvWarring'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BMyOnlineStudentsActivity target = this.target;
    // Once the target has been dropped, any further unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ibBack = null;
    target.tvWarring = null;
    target.llNoData = null;
    target.tvTitle = null;
  }
}
