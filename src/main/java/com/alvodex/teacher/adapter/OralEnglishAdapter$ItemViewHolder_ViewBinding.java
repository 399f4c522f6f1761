/*
 * Fills the five view fields of an OralEnglishAdapter.ItemViewHolder from one row view, looking
 * each up by id, and clears them again on unbind. Every lookup happens in the constructor. Each
 * instance can be unbound only once.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class OralEnglishAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private OralEnglishAdapter.ItemViewHolder target;

  public OralEnglishAdapter$ItemViewHolder_ViewBinding(OralEnglishAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // field name is used only in that failure message.
    target.tvHighSchoolOralTest = Utils.findRequiredViewAsType(source, R.id.tv_high_school_oral_test, "field 'tvHighSchoolOralTest'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvHasLearned = Utils.findRequiredViewAsType(source, R.id.tv_haslearned, "field 'tvHasLearned'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.rlOralEnglish = Utils.findRequiredViewAsType(source, R.id.rl_oral_english, "field 'rlOralEnglish'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OralEnglishAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHighSchoolOralTest = null;
    target.tvYear = null;
    target.tvHasLearned = null;
    target.tvPerson = null;
    target.rlOralEnglish = null;
  }
}
