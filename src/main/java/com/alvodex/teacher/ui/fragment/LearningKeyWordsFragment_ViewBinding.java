/*
 * Connects LearningKeyWordsFragment's three view fields to views found in the inflated layout and
 * clears them again in unbind; the binding holds the fragment in target between the two calls.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class LearningKeyWordsFragment_ViewBinding<T extends LearningKeyWordsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearningKeyWordsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // naming the field in the message.
    target.tvKeywordsNum = Utils.findRequiredViewAsType(source, R.id.tv_keywords_num, "field 'tvKeywordsNum'", TextView.class);
    target.gvKeywords = Utils.findRequiredViewAsType(source, R.id.gv_keywords, "field 'gvKeywords'", GridView.class);
    target.llLearningKeyWords = Utils.findRequiredViewAsType(source, R.id.ll_learning_key_words, "field 'llLearningKeyWords'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvKeywordsNum = null;
    target.gvKeywords = null;
    target.llLearningKeyWords = null;

    this.target = null;
  }
}
