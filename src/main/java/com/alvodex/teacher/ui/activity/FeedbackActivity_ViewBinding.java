/*
 * Wires views from the inflated layout into the fields of a FeedbackActivity. The constructor
 * looks up each id in source and stores the view in the matching field, with a check that it is
 * there and of the right type. unbind sets those fields and the stored target to null. A second
 * unbind throws.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.fbSendBtn = Utils.findRequiredViewAsType(source, R.id.fb_send_btn, "field 'fbSendBtn'", Button.class);
    target.fbSendContent = Utils.findRequiredViewAsType(source, R.id.fb_send_content, "field 'fbSendContent'", EditText.class);
    target.fbReplyList = Utils.findRequiredViewAsType(source, R.id.fb_reply_list, "field 'fbReplyList'", ListView.class);
    target.fbReplyRefresh = Utils.findRequiredViewAsType(source, R.id.fb_reply_refresh, "field 'fbReplyRefresh'", SwipeRefreshLayout.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Setting target to null at the end is what lets this check catch a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field set in the constructor, so the activity keeps no views after unbinding.
    target.ibHeaderBack = null;
    target.tvHeaderLeft = null;
    target.fbSendBtn = null;
    target.fbSendContent = null;
    target.fbReplyList = null;
    target.fbReplyRefresh = null;
    target.tvHeaderTitle = null;

    this.target = null;
  }
}
