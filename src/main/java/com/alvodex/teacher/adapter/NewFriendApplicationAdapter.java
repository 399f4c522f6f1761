/*
 * Shows friend requests in a BaseAdapter, with each row keyed by a friend id string. getView looks
 * up the request and its sender by that id through the notification and source managers. It then
 * fills in the name, message and avatar and wires the accept and reject buttons. A click sends the
 * answer through FriendRequest and at once marks the row as answered. selectedId is shared by all
 * rows and holds the id that was answered last.
 */
package com.alvodex.teacher.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.database.helper.NotificationManager2;
import cn.alvodex.teacher.database.helper.NotificationSourceManager;
import cn.alvodex.teacher.database.helper.NotificationTargetManager;
import cn.alvodex.teacher.database.model.Notification2;
import cn.alvodex.teacher.database.model.NotificationSource;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.FriendRequest;
import com.alvodex.teacher.tools.ContactUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NewFriendApplicationAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Held by reference; getCount and getItem read it directly, so it must not be null.
     */
    private List<String> friends;
    private NotificationManager2 notificationDao;
    private NotificationSourceManager userDao;
    private NotificationTargetManager relationDao;

    public NewFriendApplicationAdapter(Activity act, List<String> fis) {
        activity = act;
        friends = fis;
        // Shared instances are fetched once here and reused on every getView call.
        notificationDao = NotificationManager2.getInstance();
        userDao = NotificationSourceManager.getInstance();
        relationDao = NotificationTargetManager.getInstance();
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they change whenever the list changes.
        return position;
    }

    /**
     * Written by both click handlers and read only in the success callback.
     */
    private String selectedId;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: a view is inflated and tagged with its holder only the first time,
        // and later calls take the holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_new_application, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();

        final String friendId = (String) getItem(position);
        // getView expects each friend id to have both a notification record and a source record,
        // because fields of both are read directly.
        Notification2 notification = notificationDao.findByKey(friendId);

        String type = notification.getType();
        Logger.log("Type: " + type);
        NotificationSource notificationSource = userDao.findByKey(friendId);
        // The source's id as a string (for example 42 becomes "42"); this is the id sent with the
        // answer, not friendId.
        String id = "" + notificationSource.getId();
        // A final copy, so the click handlers and the failure callback refer to this holder.
        final ViewHolder boundHolder = viewHolder;
        // Lets a late failure tell whether this row still shows the request it was sent for.
        viewHolder.friendId = friendId;
        Logger.log("Notification: " + notification.toString());
        viewHolder.tvItemNewApplicationMessage.setText(notification.getBody());
        Logger.log("NotificationSource: " + notificationSource);
        viewHolder.tvItemNewApplicationName.setText(getDisplayName(notificationSource));
        ContactUtil.loadAvatarUrl(notificationSource.getFigureUrl(), viewHolder.ivItemNewApplicationIcon);

        // A request that is already passed or denied hides both buttons; a pending one shows both,
        // the reject view with its own label, as a recycled row may have been answered.
        if (StringU.equals(type, "USER_RELATIONSHIP_PASS")
                || StringU.equals(type, "USER_RELATIONSHIP_DENY")) {
            viewHolder.tvItemNewApplicationReject.setVisibility(View.GONE);
            viewHolder.tvItemNewApplicationAccept.setVisibility(View.GONE);
        } else {
            viewHolder.tvItemNewApplicationReject.setText("拒绝");
            viewHolder.tvItemNewApplicationReject.setEnabled(true);
            viewHolder.tvItemNewApplicationReject.setVisibility(View.VISIBLE);
            viewHolder.tvItemNewApplicationAccept.setVisibility(View.VISIBLE);
        }
        // Listeners are set on every getView, replacing those from the row's previous use, so each
        // click acts on the request the row shows now.
        viewHolder.tvItemNewApplicationAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The request is sent before the UI changes, but the UI does not wait for
                        // the result. On failure the row is put back to pending. The reject view
                        // is reused as the status label.
                        sendRelationResponse(id, true, friendId, boundHolder);
                        selectedId = friendId;
                        boundHolder.tvItemNewApplicationReject.setText("已同意");
                        boundHolder.tvItemNewApplicationReject.setEnabled(false);
                        boundHolder.tvItemNewApplicationAccept.setVisibility(View.GONE);
                    }
                });

            }
        });
        // Same steps as accept, but with the answer "reject" and the rejected label.
        viewHolder.tvItemNewApplicationReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendRelationResponse(id, false, friendId, boundHolder);
                        selectedId = friendId;
                        boundHolder.tvItemNewApplicationReject.setText("已拒绝");
                        boundHolder.tvItemNewApplicationReject.setEnabled(false);
                        boundHolder.tvItemNewApplicationAccept.setVisibility(View.GONE);
                    }
                });

            }
        });

        return convertView;
    }

    /**
     * Prefers the real name and falls back to the username when the real name is empty.
     */
    private String getDisplayName(NotificationSource notificationSource) {
        if (StringU.isNotEmpty(notificationSource.getRealName())) return notificationSource.getRealName();
        return notificationSource.getUsername();
    }

    /**
     * Sends the action "accept" or "reject" for the given id. On failure the user is told, and the
     * row, if it still shows the request of friendId, is put back to pending so it can be answered
     * again.
     */
    private void sendRelationResponse(String id, boolean accept, final String friendId, final ViewHolder holder) {
        // The action word passed to agreeAddFriend together with the source id.
        String action = accept ? "accept" : "reject";
        FriendRequest friendRequest = new FriendRequest();
        friendRequest.agreeAddFriend(id, action, "", new StringCallback() {
            @Override
            public void success(String s) {
                // On success, the row keeps the state set at click time; this callback only copies
                // selectedId into a local array when it is non-empty.
                String[] selectedIds = new String[1];
                if (StringU.isNotEmpty(selectedId)) {
                    selectedIds[0] = selectedId;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Logger.log(error.getMessage());
                Toast.makeText(activity, R.string.request_failure, Toast.LENGTH_SHORT).show();
                // For example, if the row was reused for friend B before A's answer failed,
                // holder.friendId is B, and B's buttons stay as getView set them.
                if (StringU.equals(friendId, holder.friendId)) {
                    holder.tvItemNewApplicationReject.setText("拒绝");
                    holder.tvItemNewApplicationReject.setEnabled(true);
                    holder.tvItemNewApplicationAccept.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Stored in the row view's tag. friendId records which request the row shows at the moment and
     * is updated on each getView.
     */
    static class ViewHolder {
        @BindView(R.id.iv_item_new_application_icon)
        SimpleDraweeView ivItemNewApplicationIcon;
        @BindView(R.id.tv_item_new_application_name)
        TextView tvItemNewApplicationName;
        @BindView(R.id.tv_item_new_application_message)
        TextView tvItemNewApplicationMessage;
        @BindView(R.id.tv_item_new_application_accept)
        TextView tvItemNewApplicationAccept;
        @BindView(R.id.tv_item_new_application_reject)
        TextView tvItemNewApplicationReject;
        String friendId;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
