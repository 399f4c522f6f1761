/*
 * Connects FaqActivity's six view fields to the views with matching ids under a source view, and
 * clears them again on unbind.
 */
package com.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.views.swip.SwipeMenuListView;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FaqActivity_ViewBinding implements Unbinder {
  private FaqActivity target;

  /**
   * Each lookup is required. A missing id or a view of the wrong type throws, with the quoted
   * field name in the message. The layout must therefore contain all six ids for binding to
   * succeed.
   */
  public FaqActivity_ViewBinding(FaqActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ivBack'", ImageButton.class);
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.ibtnHeaderRight = Utils.findRequiredViewAsType(source, R.id.ib_header_right, "field 'ibtnHeaderRight'", ImageButton.class);
    target.lvFaq = Utils.findRequiredViewAsType(source, R.id.lv_faq_chat_conversations, "field 'lvFaq'", SwipeMenuListView.class);
    target.ivNoConversationTip = Utils.findRequiredViewAsType(source, R.id.iv_no_conversation_tip, "field 'ivNoConversationTip'", SimpleDraweeView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
  }

  /**
   * Works only once: a second call finds target already null and throws. Nulling the fields
   * releases the activity's view references.
   */
  @Override
  public void unbind() {
    FaqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvHeaderLeft = null;
    target.ibtnHeaderRight = null;
    target.lvFaq = null;
    target.ivNoConversationTip = null;
    target.tvHeaderTitle = null;
  }
}
