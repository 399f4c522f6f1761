/*
 * Binds one HomeworkSettingContentAdapter row holder to its eight views: the date and lesson
 * labels, the clickable row container, the group-name strip, the type icon and label, the
 * personalised-homework label and the arrow. The constructor looks each up by id in the row view
 * and assigns it, failing if any is missing or of the wrong type; unbind clears all of them and
 * forgets the holder.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeworkSettingContentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HomeworkSettingContentAdapter.ItemViewHolder holder;

  public HomeworkSettingContentAdapter$ItemViewHolder_ViewBinding(HomeworkSettingContentAdapter.ItemViewHolder holder,
      View view) {
    this.holder = holder;
    holder.tvHomeworkDate = Utils.findRequiredViewAsType(view, R.id.tv_homework_date, "field 'tvHomeworkDate'", TextView.class);
    holder.tvLessonName = Utils.findRequiredViewAsType(view, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
    holder.rlItemHomeworkContent = Utils.findRequiredViewAsType(view, R.id.rl_item_homework_content, "field 'rlItemHomeworkContent'", LinearLayout.class);
    holder.llGradeName = Utils.findRequiredViewAsType(view, R.id.ll_gradename, "field 'llGradeName'", LinearLayout.class);
    // The type icon is a SimpleDraweeView, so the adapter sets it through a resource URI rather
    // than a drawable id.
    holder.ivType = Utils.findRequiredViewAsType(view, R.id.iv_type, "field 'ivType'", SimpleDraweeView.class);
    holder.tvPersonalityHomework = Utils.findRequiredViewAsType(view, R.id.tv_personality_homework, "field 'tvPersonalityHomework'", TextView.class);
    holder.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
    holder.ivArrow = Utils.findRequiredViewAsType(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeworkSettingContentAdapter.ItemViewHolder holder = this.holder;
    // Unbinding twice throws, because the first call has already dropped the holder reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.holder = null;
      holder.tvHomeworkDate = null;
      holder.tvLessonName = null;
      holder.rlItemHomeworkContent = null;
      holder.llGradeName = null;
      holder.ivType = null;
      holder.tvPersonalityHomework = null;
      holder.tvType = null;
      holder.ivArrow = null;
    }
  }
}
