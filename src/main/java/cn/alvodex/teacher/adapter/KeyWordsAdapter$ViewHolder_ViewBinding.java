/*
 * Binds a KeyWordsAdapter.ViewHolder's number and keyword text views to views found by id under a
 * row, throwing if either id is missing or is not a TextView. unbind nulls both fields and may run
 * only once, since it clears the target first and a second call throws.
 */
package cn.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;

public class KeyWordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KeyWordsAdapter.ViewHolder target;

  public KeyWordsAdapter$ViewHolder_ViewBinding(KeyWordsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvKeywordsNum = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_keywords_num, "field 'tvKeywordsNum'", TextView.class);
    target.tvKeywords = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_keywords, "field 'tvKeywords'", TextView.class);
  }

  @Override
  public void unbind() {
    KeyWordsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKeywordsNum = null;
    target.tvKeywords = null;
  }
}
