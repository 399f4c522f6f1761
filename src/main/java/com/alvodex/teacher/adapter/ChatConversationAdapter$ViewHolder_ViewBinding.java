/*
 * View binder for ChatConversationAdapter.ViewHolder. The constructor finds the avatar, name,
 * message, time and unread-count views in the row by id and stores them in the holder's fields.
 * unbind() clears those fields and the binder's own target.
 */
package com.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChatConversationAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ChatConversationAdapter.ViewHolder target;

    public ChatConversationAdapter$ViewHolder_ViewBinding(ChatConversationAdapter.ViewHolder target, View source) {
        this.target = target;

        // Butterknife's findRequiredViewAsType throws IllegalStateException if the id is absent
        // from source or the view is not of the given class; the quoted field name is used in that
        // message.
        target.ivItemChatAvatar = Utils.findRequiredViewAsType(source, R.id.iv_item_chat_avatar, "field 'ivItemChatAvatar'", SimpleDraweeView.class);
        target.tvItemChatName = Utils.findRequiredViewAsType(source, R.id.tv_item_chat_name, "field 'tvItemChatName'", TextView.class);
        target.tvItemChatMessage = Utils.findRequiredViewAsType(source, R.id.tv_item_chat_message, "field 'tvItemChatMessage'", TextView.class);
        target.tvItemChatTime = Utils.findRequiredViewAsType(source, R.id.tv_item_chat_time, "field 'tvItemChatTime'", TextView.class);
        target.tvItemChatUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_item_chat_unread_count, "field 'tvItemChatUnreadCount'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatConversationAdapter.ViewHolder target = this.target;
        // A second unbind() fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivItemChatAvatar = null;
        target.tvItemChatName = null;
        target.tvItemChatMessage = null;
        target.tvItemChatTime = null;
        target.tvItemChatUnreadCount = null;
    }
}
