/*
 * Connects the fragment's seven view fields to views in its inflated layout by id, and clears them
 * again on unbind. The constructor fails as soon as a view is missing or of the wrong type. unbind
 * may run only once.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BLearningExpressionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private BLearningExpressionFragment target;

  public BLearningExpressionFragment_ViewBinding(BLearningExpressionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // goes into that error message.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
    target.svArticle = Utils.findRequiredViewAsType(source, R.id.sv_article, "field 'svArticle'", ScrollView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
    target.ibAllContent = Utils.findRequiredViewAsType(source, R.id.ib_all_content, "field 'ibAllContent'", ImageButton.class);
    target.ibQuestion = Utils.findRequiredViewAsType(source, R.id.ib_question, "field 'ibQuestion'", ImageButton.class);
  }

  @Override
  public void unbind() {
    BLearningExpressionFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.ivBg = null;
    target.tvArticle = null;
    target.svArticle = null;
    target.rlBg = null;
    target.ibPopup = null;
    target.ibAllContent = null;
    target.ibQuestion = null;
  }
}
