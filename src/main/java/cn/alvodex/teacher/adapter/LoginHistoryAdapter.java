/*
 * Shows previously used login accounts as a list with one username per row, reusing rows through a
 * holder kept in the view tag and giving each row a height tied to the screen.
 */
package cn.alvodex.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.database.model.LoginRecord;

import java.util.List;

public class LoginHistoryAdapter extends ArrayAdapter {
    List<LoginRecord> logins;

    LayoutInflater inflater;

    /**
     * The same raw list goes to the parent adapter and into logins, and getItem reads from logins.
     * The list must therefore hold only LoginRecord objects, or binding a row fails with a cast
     * error.
     */
    public LoginHistoryAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        this.logins = objects;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        return getLogin(position);
    }

    public LoginRecord getLogin(int position) {
        return logins.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoginRecord loginRecord = getLogin(position);
        Holder holder;
        View v;
        if (convertView == null) {
            v = inflater.inflate(
                    R.layout.aty_login_more_list_item, null);
            holder = new Holder(v);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (Holder) convertView.getTag();
        }

        holder.loginTextHistory.setText(loginRecord.getUsername());
        // The height is recomputed on every bind as one twentieth of the screen height, for
        // instance 96 pixels on a 1920-pixel-high screen, so recycled rows stay the same size.
        ViewGroup.LayoutParams lp = holder.loginTextHistory.getLayoutParams();
        lp.height = CustomApplication.getScreenHeight() / 20;
        holder.loginTextHistory.setLayoutParams(lp);
        return v;
    }

    static class Holder {
        @BindView(R.id.login_text_history)
        TextView loginTextHistory;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
