/*
 * Binds the four views of a month row to the holder's fields by resource id, and clears them again
 * on unbind. Each lookup requires a view with that id to exist and to match the given class.
 * unbind works only once.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class HomeworkSettingMonthAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HomeworkSettingMonthAdapter.ItemViewHolder target;

  public HomeworkSettingMonthAdapter$ItemViewHolder_ViewBinding(
      HomeworkSettingMonthAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.tvHomeworkMonth = Utils.findRequiredViewAsType(source, R.id.tv_homework_month, "field 'tvHomeworkMonth'", TextView.class);
    target.tvHomeworkYear = Utils.findRequiredViewAsType(source, R.id.tv_homework_year, "field 'tvHomeworkYear'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.rlItemHomeworkMonth = Utils.findRequiredViewAsType(source, R.id.rl_item_homework_month, "field 'rlItemHomeworkMonth'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeworkSettingMonthAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the check above instead of
    // writing into a released holder.
    this.target = null;

    target.tvHomeworkMonth = null;
    target.tvHomeworkYear = null;
    target.ivLine = null;
    target.rlItemHomeworkMonth = null;
  }
}
