/*
 * Binds the five views of a friend-request row (avatar, name, message, accept and reject) to the
 * holder's fields, and clears them on unbind. Each lookup requires a view with the given id to
 * exist and to match the expected class. unbind works only once: it drops the target first, so a
 * repeat call throws IllegalStateException instead of clearing a released holder.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class NewFriendApplicationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewFriendApplicationAdapter.ViewHolder target;

  public NewFriendApplicationAdapter$ViewHolder_ViewBinding(NewFriendApplicationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivItemNewApplicationIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_new_application_icon, "field 'ivItemNewApplicationIcon'", SimpleDraweeView.class);
    target.tvItemNewApplicationName = Utils.findRequiredViewAsType(source, R.id.tv_item_new_application_name, "field 'tvItemNewApplicationName'", TextView.class);
    target.tvItemNewApplicationMessage = Utils.findRequiredViewAsType(source, R.id.tv_item_new_application_message, "field 'tvItemNewApplicationMessage'", TextView.class);
    target.tvItemNewApplicationAccept = Utils.findRequiredViewAsType(source, R.id.tv_item_new_application_accept, "field 'tvItemNewApplicationAccept'", TextView.class);
    target.tvItemNewApplicationReject = Utils.findRequiredViewAsType(source, R.id.tv_item_new_application_reject, "field 'tvItemNewApplicationReject'", TextView.class);
  }

  @Override
  public void unbind() {
    NewFriendApplicationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the check above catches any later call.
    this.target = null;

    target.ivItemNewApplicationIcon = null;
    target.tvItemNewApplicationName = null;
    target.tvItemNewApplicationMessage = null;
    target.tvItemNewApplicationAccept = null;
    target.tvItemNewApplicationReject = null;
  }
}
