package com.alvodex.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvodex.teacher.R;
import com.alvodex.teacher.database.entity.ChatUser;
import com.alvodex.teacher.database.repository.ChatUserRepository;
import com.alvodex.teacher.easemob.ConversationManager;
import com.alvodex.teacher.tools.ContactUtil;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.util.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Date;
import java.util.List;

/**
 * 环信会话列表适配器
 */
public class ChatConversationAdapter extends BaseAdapter {

    ChatUserRepository database = ChatUserRepository.getInstance();
    List<EMConversation> conversations;
    Context context;

    public ChatConversationAdapter(Context context, List<EMConversation> conversations) {
        this.context = context;
        this.conversations = conversations;
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the conversation list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled. The holder is built once per inflated view and kept in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_chat_contant, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EMConversation conversation = conversations.get(position);
        // chatUser may be null. The display name is still set from it, but the avatar is loaded
        // only when a user is found.
        ChatUser chatUser = database.findFirst(conversation.getUserName());
        holder.tvItemChatName.setText(ContactUtil.getDisplayName(chatUser));
        // For a conversation with no messages, the time, digest and unread fields are left as the
        // view already had them.
        if (conversation.getMsgCount() != 0) {
            EMMessage lastMessage = conversation.getLastMessage();
            long date = lastMessage.getMsgTime();
            holder.tvItemChatTime.setText(DateUtils.getTimestampString(new Date(date)));
            holder.tvItemChatMessage.setText(ConversationManager.getMessageDigest(lastMessage, context));
            int unreadCount = conversation.getUnreadMsgCount();
            // Zero unread shows empty text rather than "0".
            if (unreadCount == 0) {
                holder.tvItemChatUnreadCount.setText("");
            } else {
                holder.tvItemChatUnreadCount.setText(String.valueOf(unreadCount));
            }
        }
        if (chatUser != null) {
            ContactUtil.loadAvatar(chatUser, holder.ivItemChatAvatar);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_item_chat_avatar)
        SimpleDraweeView ivItemChatAvatar;
        @BindView(R.id.tv_item_chat_name)
        TextView tvItemChatName;
        @BindView(R.id.tv_item_chat_message)
        TextView tvItemChatMessage;
        @BindView(R.id.tv_item_chat_time)
        TextView tvItemChatTime;
        @BindView(R.id.tv_item_chat_unread_count)
        TextView tvItemChatUnreadCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
