/*
 * Lists keyword strings as numbered rows in a list-style AdapterView, reading the caller's list
 * directly for the count and the items. getView inflates a row only when none is recycled, keeps
 * its holder in the row's tag and then writes the number and keyword.
 */
package cn.alvodex.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.ResourceIds;

import java.util.List;

public class KeyWordsAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * A shared field reassigned on every getView call; it only refers to the holder of the row
     * being bound at that moment.
     */
    ViewHolder holder;
    Context context;
    List<String> keywords;

    public KeyWordsAdapter(Context context, List<String> keywords) {
        this.context = context;
        this.keywords = keywords;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_* attributes are not applied.
            convertView = inflater.inflate(ResourceIds.Layout.item_keywords_cell, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Numbering is one-based: position+1 is added as an int before the dot is appended, so
        // position 0 shows "1.".
        holder.tvKeywordsNum.setText(position+1+".");
        holder.tvKeywords.setText(keywords.get(position));
        return convertView;
    }

    static class ViewHolder {
        @BindView(ResourceIds.Id.tv_keywords_num)
        TextView tvKeywordsNum;
        @BindView(ResourceIds.Id.tv_keywords)
        TextView tvKeywords;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
