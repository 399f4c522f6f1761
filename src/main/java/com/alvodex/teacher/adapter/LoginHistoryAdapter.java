package com.alvodex.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alvodex.teacher.R;
import cn.alvodex.teacher.database.model.LoginRecord;

import java.util.List;

/**
 * The accounts logged in before, one user name per row (old login screen).
 */
public class LoginHistoryAdapter extends ArrayAdapter<LoginRecord> {

    private final int resource;

    public LoginHistoryAdapter(Context context, int resource, List<LoginRecord> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        TextView text = (TextView) view.findViewById(R.id.login_text_history);
        text.setText(getItem(position).getUsername());
        return view;
    }
}
