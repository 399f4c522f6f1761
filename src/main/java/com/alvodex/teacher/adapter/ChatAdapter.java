/*
 * Shows one chat conversation from the EaseMob SDK as a list whose rows are built in code. Each
 * row is a vertical LinearLayout holding a text bubble and an image. The adapter keeps its own
 * copy of the conversation's messages, and every refresh variant reloads that copy and notifies
 * the list on the UI thread. getView also starts sending any outgoing message still in CREATE
 * status, and the send callbacks call refresh, so the row updates when the status changes.
 * showMedia sets the image by message type, through a background task or a voice player.
 */
package com.alvodex.teacher.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvodex.teacher.R;
import com.alvodex.teacher.easemob.ConversationManager;
import com.alvodex.teacher.task.ChatImageTask;
import com.alvodex.teacher.task.VideoThumbTask;
import com.alvodex.teacher.ui.activity.ChatActivity;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.VideoMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表: the messages of the conversation with one user, oldest first; messages sent are
 * shown on the right, received ones on the left, each as its text (or [图片], [语音], [视频], with
 * the picture's or video's thumbnail or the voice's speaker icon under it); a message that failed
 * to send is marked with "!". A message not yet sent (status CREATE) is sent
 * when its row is shown.
 */
public class ChatAdapter extends BaseAdapter {

    /**
     * The host screen, which supplies the UI thread, the resources and the list view used for
     * scrolling.
     */
    private final ChatActivity activity;
    private final String userId;
    private final int chatType;
    /**
     * Replaced as a whole by loadMessages rather than changed in place.
     */
    private List<EMMessage> messages = new ArrayList<>();

    public ChatAdapter(ChatActivity activity, String userId, int chatType) {
        this.activity = activity;
        this.userId = userId;
        this.chatType = chatType;
        // Loaded at once, so the first layout pass already has the messages.
        loadMessages();
    }

    private void loadMessages() {
        EMConversation conversation = EMChatManager.getInstance().getConversation(userId);
        // A copy, so later changes in the SDK's conversation reach the list only through a
        // refresh. An unknown user gives an empty list.
        messages = conversation == null ? new ArrayList<>() : new ArrayList<>(conversation.getAllMessages());
    }

    public EMMessage getMessage(int position) {
        // Same as getItem; position must lie within the current list.
        return messages.get(position);
    }

    /** Reloads the messages of the conversation and redraws the list. */
    public void refresh() {
        // Posted to the UI thread, where notifyDataSetChanged must run, so refresh can be called
        // from any thread.
        activity.runOnUiThread(() -> {
            loadMessages();
            notifyDataSetChanged();
        });
    }

    /** Reloads the messages and shows the row at this position. */
    public void refresh(int position) {
        activity.runOnUiThread(() -> {
            loadMessages();
            notifyDataSetChanged();
            // Checked after the reload, because the message count may have changed.
            if (position >= 0 && position < messages.size()) {
                activity.getListView().setSelection(position);
            }
        });
    }

    /** Reloads the messages and scrolls to the newest one. */
    public void refreshAndScrollToEnd() {
        activity.runOnUiThread(() -> {
            loadMessages();
            notifyDataSetChanged();
            if (!messages.isEmpty()) {
                // The index of the newest message, which is last because the list runs oldest
                // first.
                activity.getListView().setSelection(messages.size() - 1);
            }
        });
    }

    /** Sends the message; the row shows the outcome once it is known. */
    private void send(EMMessage message) {
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Both outcomes reload, so the row picks up its new status, and a failure shows
                // the "!" mark.
                refresh();
            }

            @Override
            public void onError(int code, String error) {
                refresh();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids shift when messages are added.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        TextView bubble;
        ImageView media;
        // 10 dp in pixels. On a 2.0-density screen pad is 20 px, so the image is 160 px square and
        // the rows get 10 px top and bottom.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics());
        // Only rows built below are LinearLayouts, and they always hold the bubble at child 0 and
        // the image at child 1; the casts rely on that order.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
            bubble = (TextView) row.getChildAt(0);
            media = (ImageView) row.getChildAt(1);
        } else {
            row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            bubble = new TextView(activity);
            bubble.setPadding(pad, pad / 2, pad, pad / 2);
            bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            media = new ImageView(activity);
            // The image slot is 8 × pad, which is 80 dp square.
            row.addView(media, new LinearLayout.LayoutParams(pad * 8, pad * 8));
        }
        EMMessage message = messages.get(position);
        boolean sent = message.direct == EMMessage.Direct.SEND;
        // Sending starts when the row is shown, and its callback refreshes the list.
        if (sent && message.status == EMMessage.Status.CREATE) {
            send(message);
        }
        String text = ConversationManager.getMessageDigest(message, activity);
        if (sent && message.status == EMMessage.Status.FAIL) {
            // Marks an outgoing message that failed to send.
            text = "! " + text;
        }
        bubble.setText(text);
        bubble.setBackgroundColor(sent ? Color.rgb(0xA0, 0xE7, 0x5A) : Color.WHITE);
        // Gravity on the vertical row aligns both children: right for sent messages, left for
        // received ones.
        row.setGravity(sent ? Gravity.END : Gravity.START);
        showMedia(message, media, sent);
        return row;
    }

    /**
     * A picture shows its thumbnail (a tap opens it big), a video its thumbnail (a tap plays it),
     * a voice message its speaker icon (a tap plays it); a text shows no image.
     */
    private void showMedia(EMMessage message, ImageView media, boolean sent) {
        // Everything is reset first because rows are recycled; without this, a text row could keep
        // the previous row's picture or tap action.
        media.setImageDrawable(null);
        media.setOnClickListener(null);
        // setOnClickListener makes a view clickable even when it is given null, so clickable is
        // cleared after it.
        media.setClickable(false);
        media.setVisibility(View.VISIBLE);
        switch (message.getType()) {
            case IMAGE: {
                ImageMessageBody body = (ImageMessageBody) message.getBody();
                new ChatImageTask().execute(body.getLocalUrl(), body.getLocalUrl(), body.getRemoteUrl(),
                        message.getChatType(), media, activity, message);
                break;
            }
            case VIDEO: {
                VideoMessageBody body = (VideoMessageBody) message.getBody();
                new VideoThumbTask().execute(body.getLocalThumb(), body.getRemoteUrl(), media, activity, message, this);
                break;
            }
            case VOICE:
                media.setImageResource(sent ? R.drawable.icon_voice_right_3 : R.drawable.icon_voice_left_3);
                // The VoicePlayer is the tap handler, and the icon side follows the message
                // direction.
                media.setOnClickListener(new VoicePlayer(message, media, null, this, activity, userId));
                break;
            default:
                // Text and other types take no space for an image.
                media.setVisibility(View.GONE);
                break;
        }
    }
}
