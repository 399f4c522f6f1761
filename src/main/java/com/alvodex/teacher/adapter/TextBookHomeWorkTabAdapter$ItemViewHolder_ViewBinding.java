/*
 * Binds the single view field of TextBookHomeWorkTabAdapter.ItemViewHolder. The constructor looks
 * up the required TextView in the item view and stores it on the holder; unbind clears both that
 * field and the holder reference.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class TextBookHomeWorkTabAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TextBookHomeWorkTabAdapter.ItemViewHolder target;

  public TextBookHomeWorkTabAdapter$ItemViewHolder_ViewBinding(TextBookHomeWorkTabAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvHomeworkDetailTab = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_tab, "field 'tvHomeworkDetailTab'", TextView.class);
  }

  @Override
  public void unbind() {
    TextBookHomeWorkTabAdapter.ItemViewHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeworkDetailTab = null;
  }
}
