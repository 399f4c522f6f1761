/*
 * Fills the two TextView fields and the plain View field of an achievement row holder by id from
 * the row view. unbind clears all three along with its own target reference.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class TextBookHomeWorkAchievementsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TextBookHomeWorkAchievementsAdapter.ItemViewHolder target;

  public TextBookHomeWorkAchievementsAdapter$ItemViewHolder_ViewBinding(TextBookHomeWorkAchievementsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvStudentlearningWords = Utils.findRequiredViewAsType(source, R.id.tv_studentlearning_words, "field 'tvStudentlearningWords'", TextView.class);
    target.tvStudentlearningPhrase = Utils.findRequiredViewAsType(source, R.id.tv_studentlearning_phrase, "field 'tvStudentlearningPhrase'", TextView.class);
    // This lookup is untyped, so any view type is accepted, but a missing id still throws.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    TextBookHomeWorkAchievementsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentlearningWords = null;
    target.tvStudentlearningPhrase = null;
    target.view = null;
  }
}
