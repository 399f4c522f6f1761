/*
 * Looks up the two required text views of an achievement row by id in the source view and stores
 * them on the holder, then clears them again on unbind.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class AchievementsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AchievementsAdapter.ViewHolder target;

  public AchievementsAdapter$ViewHolder_ViewBinding(AchievementsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvStudentlearningWords = Utils.findRequiredViewAsType(source, R.id.tv_studentlearning_words, "field 'tvStudentlearningWords'", TextView.class);
    target.tvStudentlearningPhrase = Utils.findRequiredViewAsType(source, R.id.tv_studentlearning_phrase, "field 'tvStudentlearningPhrase'", TextView.class);
  }

  @Override
  public void unbind() {
    AchievementsAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws, so each binding is cleared at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentlearningWords = null;
    target.tvStudentlearningPhrase = null;
  }
}
