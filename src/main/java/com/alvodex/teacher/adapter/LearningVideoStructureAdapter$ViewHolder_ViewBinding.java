/*
 * Wires the three views of a LearningVideoStructureAdapter row holder: the constructor looks up
 * each one by id in the inflated row and assigns it to the holder, failing if any id is absent.
 * Unbind later nulls those fields and drops the holder, so the holder no longer references the
 * row's views.
 */
package com.alvodex.teacher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class LearningVideoStructureAdapter$ViewHolder_ViewBinding<T extends LearningVideoStructureAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LearningVideoStructureAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivNextSentence = Utils.findRequiredViewAsType(source, R.id.iv_next_sentence, "field 'ivNextSentence'", ImageView.class);
    target.vStructure = Utils.findRequiredView(source, R.id.v_structure, "field 'vStructure'");
    target.tvStructure = Utils.findRequiredViewAsType(source, R.id.tv_structure, "field 'tvStructure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivNextSentence = null;
    target.vStructure = null;
    target.tvStructure = null;

    this.target = null;
  }
}
