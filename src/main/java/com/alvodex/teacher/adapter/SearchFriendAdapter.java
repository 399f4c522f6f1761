/*
 * Lists ChatUser search results in a plain ListView. Each row shows the display name and avatar
 * produced by ContactUtil, and an add button opens AddFriendActivity for that user. The list
 * passed in is used directly, so count and items follow the caller's list.
 */
package com.alvodex.teacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvodex.teacher.R;
import com.alvodex.teacher.database.entity.ChatUser;
import com.alvodex.teacher.tools.ContactUtil;
import com.alvodex.teacher.ui.activity.AddFriendActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SearchFriendAdapter extends BaseAdapter {
    Activity activity;
    List<ChatUser> users;
    public SearchFriendAdapter(Activity activity, List<ChatUser> users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            // A new row is inflated only when there is nothing to recycle, and its holder is
            // stored in the tag for later reuse.
            convertView = View.inflate(activity, R.layout.item_search_friend,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ChatUser user = users.get(position);

        viewHolder.tvItemSearchFriendUsername.setText(ContactUtil.getDisplayName(user));
        ContactUtil.loadAvatar(user,viewHolder.ivItemSearchFriendAvatar);
        // A new listener is set on each bind so a recycled row's button targets the user now at
        // this position.
        viewHolder.btnItemSearchFriendAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AddFriendActivity.class);
                // The id goes into the "userID" extra as a string via concatenation, e.g. id 42
                // becomes "42".
                intent.putExtra("userID",""+user.getId());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.iv_item_search_friend_avatar)
        SimpleDraweeView ivItemSearchFriendAvatar;
        @BindView(R.id.tv_item_search_friend_username)
        TextView tvItemSearchFriendUsername;
        @BindView(R.id.btn_item_search_friend_add)
        Button btnItemSearchFriendAdd;
        @BindView(R.id.rl_item_search_friend)
        RelativeLayout rlItemSearchFriend;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
