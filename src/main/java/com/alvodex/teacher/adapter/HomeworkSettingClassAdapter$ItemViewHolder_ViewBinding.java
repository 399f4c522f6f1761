/*
 * Binds one HomeworkSettingClassAdapter row holder to its views: the constructor finds the row
 * container, class-name label and select checkbox by id in the row view and assigns them, failing
 * if any is missing or of the wrong type, and unbind releases them.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class HomeworkSettingClassAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HomeworkSettingClassAdapter.ItemViewHolder holder;

  public HomeworkSettingClassAdapter$ItemViewHolder_ViewBinding(HomeworkSettingClassAdapter.ItemViewHolder holder,
      View view) {
    this.holder = holder;
    holder.rlItemHomeworkClass = Utils.findRequiredViewAsType(view, R.id.rl_item_homework_class, "field 'rlItemHomeworkClass'", RelativeLayout.class);
    holder.tvHomeworkClassName = Utils.findRequiredViewAsType(view, R.id.tv_homework_class_name, "field 'tvHomeworkClassName'", TextView.class);
    holder.cbHomeworkClassSelect = Utils.findRequiredViewAsType(view, R.id.cb_homework_class_select, "field 'cbHomeworkClassSelect'", CheckBox.class);
  }

  @Override
  public void unbind() {
    HomeworkSettingClassAdapter.ItemViewHolder holder = this.holder;
    // A second unbind throws because the first call cleared the holder reference before nulling
    // the views.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.holder = null;
      holder.rlItemHomeworkClass = null;
      holder.tvHomeworkClassName = null;
      holder.cbHomeworkClassSelect = null;
    }
  }
}
