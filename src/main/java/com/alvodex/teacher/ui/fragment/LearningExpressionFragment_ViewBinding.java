/*
 * Binds the seven views of LearningExpressionFragment into the fragment's fields when constructed:
 * a background layout and image, three image buttons, and a ScrollView holding the article text.
 * unbind() clears all seven and the held fragment in the same order, and throws on a second call.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;

/**
 * Binds the 7 view fields of LearningExpressionFragment, with no listeners. Every id must be in
 * the layout with the given type, or construction throws.
 */
public class LearningExpressionFragment_ViewBinding<T extends LearningExpressionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearningExpressionFragment_ViewBinding(final T target, View source) {
    this.target = target;
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ibAllContent = Utils.findRequiredViewAsType(source, R.id.ib_all_content, "field 'ibAllContent'", ImageButton.class);
    target.ibQuestion = Utils.findRequiredViewAsType(source, R.id.ib_question, "field 'ibQuestion'", ImageButton.class);
    // svArticle and tvArticle are separate lookups; the text view is found by its own id in
    // source, not through the ScrollView.
    target.svArticle = Utils.findRequiredViewAsType(source, R.id.sv_article, "field 'svArticle'", ScrollView.class);
    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Without this check a second call would fail with a NullPointerException on target; the check
    // gives a clear message instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBg = null;
    target.ivBg = null;
    target.ibAllContent = null;
    target.ibQuestion = null;
    target.svArticle = null;
    target.tvArticle = null;
    target.ibPopup = null;

    this.target = null;
  }
}
