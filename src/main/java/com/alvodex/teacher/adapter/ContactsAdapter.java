/*
 * Shows chat contacts in a list grouped under sort-letter headers, supports jumping by section,
 * and narrows the list by a typed name prefix. The list passed in is both ArrayAdapter's backing
 * list and visibleContacts, while allContacts keeps a full copy. The filter searches allContacts
 * and rewrites visibleContacts in place. getSections builds the maps that getPositionForSection
 * and getSectionForPosition read, so it must run before them.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.database.helper.NotificationManager2;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.database.entity.ChatUser;
import com.alvodex.teacher.tools.ContactUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends ArrayAdapter implements SectionIndexer {
    private LayoutInflater inflater;
    private ContactsFilter filter;
    /**
     * This is the same list object handed to ArrayAdapter, so clearing or filling it changes which
     * rows the adapter shows.
     */
    private List<ChatUser> visibleContacts = null;
    private List<ChatUser> allContacts = null;
    private SparseIntArray sectionPositions;
    private SparseIntArray positionSections;
    private List<String> sectionLetters;
    /**
     * True only during the filter's own notifyDataSetChanged call, so the filtered subset is not
     * copied over allContacts.
     */
    private boolean publishing;
    private Context context;
    private boolean catalogHidden = false;

    public ContactsAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        this.context = context;
        visibleContacts = objects;
        allContacts = new ArrayList<>();
        allContacts.addAll(objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChatUser user = getContact(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_contact, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String letters = user.getSort_letters();
        if (catalogHidden) {
            holder.catalog.setVisibility(View.GONE);
        } else {
            // A header shows only on the first row of a run of equal sort letters. For letters A,
            // A, B at rows 0 to 2, row 0 shows A, row 1 is hidden, and row 2 shows B. A null or
            // empty letter, or the search header text, never gets a header.
            if (position != 0 && (letters == null || letters.equals(getContact(position - 1).getSort_letters())))
                holder.catalog.setVisibility(View.GONE);
            else if (TextUtils.isEmpty(letters) || StringU.equals(letters, context.getResources().getString(R.string.search_header)))
                holder.catalog.setVisibility(View.GONE);
            else {
                holder.catalog.setVisibility(View.VISIBLE);
                holder.catalog.setText(letters);
            }
        }
        // Registering a listener, even an empty one, makes the header clickable, so taps on it
        // stay with the header view.
        holder.catalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.tvItemChatContantName.setText(ContactUtil.getDisplayName(user));
        // Reset before the type check so a recycled row that showed a count for one contact does
        // not keep it for another.
        holder.tvItemChatContantNew.setVisibility(View.INVISIBLE);
        if (StringU.equals(user.getType(), "CustomerService")) {
            //客服隐藏分割线
            holder.catalog.setVisibility(View.GONE);
        } else if (StringU.equals(user.getType(), "NewApplication")) {
            //申请好友需要显示新申请数量
            int count = NotificationManager2.getInstance().findRelationshipApplies().size();
            if (count > 0) {
                holder.tvItemChatContantNew.setVisibility(View.VISIBLE);
                holder.tvItemChatContantNew.setText(count + "");
            } else {
                holder.tvItemChatContantNew.setVisibility(View.INVISIBLE);
            }
        }
        AlvodexLog.printSeparatorAndMessage(" user  " + user);
        ContactUtil.loadAvatar(user, holder.ivItemChatContantIcon);
        return convertView;
    }

    public ChatUser getContact(int position) {
        return (ChatUser) super.getItem(position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getPositionForSection(int section) {
        // Reads the map built by getSections; a section never recorded there yields 0, the
        // SparseIntArray default.
        return sectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return positionSections.get(position);
    }

    public void setCatalogHidden(boolean hidden) {
        catalogHidden = hidden;
    }

    @Override
    public Object[] getSections() {
        // Both maps are rebuilt from scratch on every call, so they match the rows visible at that
        // moment.
        sectionPositions = new SparseIntArray();
        positionSections = new SparseIntArray();
        int count = getCount();

        sectionLetters = new ArrayList<>();
        sectionLetters.add(getContext().getString(R.string.search_header));
        sectionPositions.put(0, 0);
        positionSections.put(0, 0);

        for (int i = 0; i < count; i++) {
            //表示的字列的开头
            String letter = getContact(i).getSort_letters();
            int sectionCursor = sectionLetters.size() - 1;
            //与最后一个分组不同则添加新分组
            if (sectionLetters.get(sectionCursor) != null && !sectionLetters.get(sectionCursor).equals(letter)) {
                sectionLetters.add(letter);
                sectionCursor++;
                sectionPositions.put(sectionCursor, i);
            }
            positionSections.put(i, sectionCursor);
        }
        return sectionLetters.toArray(new String[sectionLetters.size()]);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ContactsFilter(visibleContacts);
        }
        return filter;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Outside a filter publish, the master copy is replaced with whatever the visible list now
        // holds. This keeps allContacts in step when callers edit the list they passed in and call
        // this method.
        if (!publishing) {
            allContacts.clear();
            allContacts.addAll(visibleContacts);
        }
    }

    /**
     * 联系人过滤器
     */
    private class ContactsFilter extends Filter {
        public ContactsFilter(List<ChatUser> orgList) {
        }

        @Override
        protected synchronized Filter.FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults newResults = new Filter.FilterResults();

            // A null or empty query restores the full set; values points at allContacts itself.
            if (constraint == null || constraint.length() == 0) {
                newResults.values = allContacts;
                newResults.count = allContacts.size();
                return newResults;
            }

            String filterString = constraint.toString().toLowerCase();

            int count = allContacts.size();
            List<ChatUser> newValues = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ChatUser user = allContacts.get(i);
                String displayName = ContactUtil.getDisplayName(user).toLowerCase();

                // Matches a prefix of the whole lowercased name or of any space-separated word.
                // For the name Anna Lee and the query le, the whole name fails but the word lee
                // matches; break stops the contact being added twice.
                if (displayName.startsWith(filterString)) {
                    newValues.add(user);
                } else {
                    String[] words = displayName.split(" ");
                    for (String word : words) {
                        if (word.startsWith(filterString)) {
                            newValues.add(user);
                            break;
                        }
                    }
                }
            }

            newResults.values = newValues;
            newResults.count = newValues.size();
            return newResults;
        }

        @Override
        protected synchronized void publishResults(CharSequence constraint, Filter.FilterResults results) {
            visibleContacts.clear();
            // Filter runs performFiltering on a worker thread and this method on the UI thread.
            // The flag wraps notifyDataSetChanged so the subset is shown without replacing
            // allContacts.
            if (results != null && results.count > 0) {
                visibleContacts.addAll((List<ChatUser>) results.values);
                AlvodexLog.logInfo("publish contacts filter results size: " + results.count);
                publishing = true;
                notifyDataSetChanged();
                publishing = false;
            } else {
                // With no matches, the visible list stays empty and the list is told its data is
                // invalid instead.
                notifyDataSetInvalidated();
            }
        }
    }
    static class ViewHolder {
        @BindView(R.id.iv_item_chat_contant_icon)
        SimpleDraweeView ivItemChatContantIcon;
        @BindView(R.id.tv_item_chat_contant_name)
        TextView tvItemChatContantName;
        @BindView(R.id.tv_item_chat_contant_new)
        TextView tvItemChatContantNew;
        @BindView(R.id.catalog)
        TextView catalog;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
