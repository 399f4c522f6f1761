/*
 * Binds the spell fragment's layout views into the fragment's fields and clears them again on
 * unbind. The constructor looks up each id in the source view and type-checks the result against
 * the field's type. unbind nulls every field and then drops the fragment, so it can run only once.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LearningWordActivitySpellFragment_ViewBinding<T extends LearningWordActivitySpellFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearningWordActivitySpellFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // text names the field in that error.
    target.ivFrgSpell = Utils.findRequiredViewAsType(source, R.id.iv_frg_spell, "field 'ivFrgSpell'", SimpleDraweeView.class);
    target.llFrgSpell = Utils.findRequiredViewAsType(source, R.id.ll_frg_spell, "field 'llFrgSpell'", LinearLayout.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.llOriginalWord = Utils.findRequiredViewAsType(source, R.id.ll_original_word, "field 'llOriginalWord'", LinearLayout.class);
    target.llSplit = Utils.findRequiredViewAsType(source, R.id.ll_split, "field 'llSplit'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvOriginalWord = Utils.findRequiredViewAsType(source, R.id.tv_original_word, "field 'tvOriginalWord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFrgSpell = null;
    target.llFrgSpell = null;
    target.llImg = null;
    target.llOriginalWord = null;
    target.llSplit = null;
    target.tvHint = null;
    target.tvOriginalWord = null;

    this.target = null;
  }
}
