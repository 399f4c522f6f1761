/*
 * Finds the fragment's two RecyclerViews, confirm button and empty-state layout in the inflated
 * view, assigns them to its fields, and clears them again in unbind.
 */
package com.alvodex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class HomeworkFragment_ViewBinding implements Unbinder {
  private HomeworkFragment target;

  /**
   * findRequiredViewAsType throws, naming the field, if an id is missing or has another view type,
   * so the layout must contain all four views.
   */
  public HomeworkFragment_ViewBinding(HomeworkFragment target, View source) {
    this.target = target;

    target.rvHomeworkMonth = Utils.findRequiredViewAsType(source, R.id.rv_homework_month, "field 'rvHomeworkMonth'", RecyclerView.class);
    target.rvHomeworkContent = Utils.findRequiredViewAsType(source, R.id.rv_homework_content, "field 'rvHomeworkContent'", RecyclerView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.llNohomeWork = Utils.findRequiredViewAsType(source, R.id.ll_nohomework, "field 'llNohomeWork'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeworkFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeworkMonth = null;
    target.rvHomeworkContent = null;
    target.btnConfirm = null;
    target.llNohomeWork = null;
  }
}
