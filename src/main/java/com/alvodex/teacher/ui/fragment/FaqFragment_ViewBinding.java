package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.swip.SwipeMenuListView;

public class FaqFragment_ViewBinding<T extends FaqFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FaqFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivTitleBtnLeft = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ivTitleBtnLeft'", ImageButton.class);
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.ibtnHeaderRight = Utils.findRequiredViewAsType(source, R.id.ib_header_right, "field 'ibtnHeaderRight'", ImageButton.class);
    target.lvFaq = Utils.findRequiredViewAsType(source, R.id.lv_faq_chat_conversations, "field 'lvFaq'", SwipeMenuListView.class);
    target.ivNoConversationTip = Utils.findRequiredViewAsType(source, R.id.iv_no_conversation_tip, "field 'ivNoConversationTip'", ImageView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitleBtnLeft = null;
    target.tvHeaderLeft = null;
    target.ibtnHeaderRight = null;
    target.lvFaq = null;
    target.ivNoConversationTip = null;
    target.tvHeaderTitle = null;

    this.target = null;
  }
}
