/*
 * Lists the servers to choose from, one text row each, and highlights the row whose name matches
 * the server the application reports as current. Rows are recycled, so every bind sets both the
 * text and the background.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.model.ServerInfo;

import java.util.List;

/**
 * The servers to switch to, one name per row; the server in use is highlighted.
 */
public class ChangeServerAdapter extends ArrayAdapter<ServerInfo> {

    /**
     * The row layout, which must contain tv_item_change_server.
     */
    private final int resource;

    public ChangeServerAdapter(Context context, int resource, List<ServerInfo> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. A new row is inflated without attaching it, because
        // the list adds it itself.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ServerInfo server = getItem(position);
        TextView name = (TextView) view.findViewById(R.id.tv_item_change_server);
        name.setText(server.getServerName());
        // Matching is by name only and is null-safe; with no current server, no row is
        // highlighted.
        ServerInfo current = TeacherApplication.serverInfo();
        // Both branches set a colour, so a recycled row does not keep another row's highlight.
        if (current != null && StringU.equals(current.getServerName(), server.getServerName())) {
            view.setBackgroundColor(Color.parseColor("#dda0dd"));
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        return view;
    }
}
