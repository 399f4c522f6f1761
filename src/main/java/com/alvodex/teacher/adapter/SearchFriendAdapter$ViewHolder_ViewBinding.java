/*
 * Fills the avatar, name, add-button and row-layout fields of a SearchFriendAdapter.ViewHolder
 * from one row view, and nulls them on unbind. All four lookups run in the constructor, and unbind
 * is allowed once per instance.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SearchFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchFriendAdapter.ViewHolder target;

  public SearchFriendAdapter$ViewHolder_ViewBinding(SearchFriendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar must be a SimpleDraweeView in the layout, or this required lookup fails and names
    // the field in its message.
    target.ivItemSearchFriendAvatar = Utils.findRequiredViewAsType(source, R.id.iv_item_search_friend_avatar, "field 'ivItemSearchFriendAvatar'", SimpleDraweeView.class);
    target.tvItemSearchFriendUsername = Utils.findRequiredViewAsType(source, R.id.tv_item_search_friend_username, "field 'tvItemSearchFriendUsername'", TextView.class);
    target.btnItemSearchFriendAdd = Utils.findRequiredViewAsType(source, R.id.btn_item_search_friend_add, "field 'btnItemSearchFriendAdd'", Button.class);
    target.rlItemSearchFriend = Utils.findRequiredViewAsType(source, R.id.rl_item_search_friend, "field 'rlItemSearchFriend'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchFriendAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail fast instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemSearchFriendAvatar = null;
    target.tvItemSearchFriendUsername = null;
    target.btnItemSearchFriendAdd = null;
    target.rlItemSearchFriend = null;
  }
}
