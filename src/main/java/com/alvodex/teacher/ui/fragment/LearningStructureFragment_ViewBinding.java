/*
 * Finds three views by id in the structure fragment's layout, checks their types, and stores them
 * in its fields; unbind sets them back to null. A missing id or a wrong view type fails at lookup,
 * with a message naming the field. A second unbind throws, because target is cleared at the end of
 * the first.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class LearningStructureFragment_ViewBinding<T extends LearningStructureFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearningStructureFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvStructure = Utils.findRequiredViewAsType(source, R.id.lv_structure, "field 'lvStructure'", ListView.class);
    target.tvDisplayNextSentenc = Utils.findRequiredViewAsType(source, R.id.tv_display_next_sentenc, "field 'tvDisplayNextSentenc'", TextView.class);
    target.rlStructure = Utils.findRequiredViewAsType(source, R.id.rl_structure, "field 'rlStructure'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvStructure = null;
    target.tvDisplayNextSentenc = null;
    target.rlStructure = null;

    this.target = null;
  }
}
