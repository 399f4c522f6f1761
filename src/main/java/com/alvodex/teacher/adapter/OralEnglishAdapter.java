/*
 * Shows OralEnglish entries in a RecyclerView. Each row carries a name, a year label and a learned
 * count. A tap on a row hands the entry and its learned flag to a listener the host registers.
 * setItems refills the adapter's own list and redraws every row, and binding reads that list by
 * position. There is a single view type, so every holder created and bound is an ItemViewHolder.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.OralEnglish;

import java.util.ArrayList;
import java.util.List;

public class OralEnglishAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Owned by the adapter and never replaced, only cleared and refilled by setItems, so
     * getItemCount and binding always see the same list.
     */
    private List<OralEnglish> items = new ArrayList<>();

    public OralEnglishAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_oral_english, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(v);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only source of holders.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }


    public void bindItemViewHolder(ItemViewHolder holder, int position) {

        final OralEnglish oralEnglish = items.get(position);
        // A null entry returns before anything is set, so a recycled row keeps the text and
        // listener from its previous binding.
        if (oralEnglish == null) {
            return;
        }
        final boolean hasLearned = oralEnglish.isLearned();
        String studyTime = oralEnglish.getYear();
        int learnCount = oralEnglish.getLearnedCount();
        // Only zero hides both the count and the person label. Any other value shows both, e.g. 12
        // is shown as "12".
        if (learnCount == 0) {
            holder.tvPerson.setVisibility(View.GONE);
            holder.tvHasLearned.setVisibility(View.GONE);
        } else {
            holder.tvPerson.setVisibility(View.VISIBLE);
            holder.tvHasLearned.setVisibility(View.VISIBLE);
            holder.tvHasLearned.setText(String.valueOf(learnCount));
        }
        // An empty year gives empty text. Otherwise the text is the year string resource, two
        // spaces, then the value.
        holder.tvYear.setText(StringU.isNotEmpty(studyTime) ? context.getString(R.string.year) + "  " + studyTime : "");
        holder.tvHighSchoolOralTest.setText(oralEnglish.getName());
        // The listener is replaced on every bind, so a recycled row reports its current entry.
        // hasLearned is captured as it was at bind time.
        holder.rlOralEnglish.setOnClickListener((View v) -> dispatchItemClick(oralEnglish, hasLearned, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<OralEnglish> items) {
        this.items.clear();
        // The caller's list is copied into the adapter's list, so later adds or removes on the
        // caller's list do not change what is shown until setItems runs again.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnLearnedItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private OnLearnedItemClickListener itemClickListener;

    public interface OnLearnedItemClickListener {
        void onLearnedItemClick(OralEnglish info, boolean hasLearned);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_high_school_oral_test)
        TextView tvHighSchoolOralTest;
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_haslearned)
        TextView tvHasLearned;
        @BindView(R.id.tv_person)
        TextView tvPerson;
        @BindView(R.id.rl_oral_english)
        RelativeLayout rlOralEnglish;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    private void dispatchItemClick(OralEnglish info, boolean hasLearned, View v) {
        // Without a registered listener, taps are silently ignored.
        if (itemClickListener != null) {
            itemClickListener.onLearnedItemClick(info, hasLearned);
        }
    }
}
