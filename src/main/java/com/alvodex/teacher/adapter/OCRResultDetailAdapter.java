/*
 * Shows answer items as rows, each with a question label and an icon for correct or wrong.
 * setItems copies the given items into the adapter's own list and asks the view to redraw.
 * RecyclerView then calls onCreateViewHolder to inflate a row and bind its views, and
 * onBindViewHolder to fill the row at a position from that list.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.OcrAnswerItem;

import java.util.ArrayList;

public class OCRResultDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Created in the constructor and kept for the adapter's lifetime; setItems changes its
     * contents and never replaces the list.
     */
    private ArrayList<OcrAnswerItem> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Replaces the content rather than adding to it. Because the items are copied, later changes
     * to the caller's list show only after setItems is called again.
     */
    public void setItems(ArrayList<OcrAnswerItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public OCRResultDetailAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the parent while
        // leaving it to RecyclerView to attach the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ocr_result_detail, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        OcrAnswerItem item = items.get(position);
        // Writes the item number followed by the character for "question", so number 3 shows as
        // "3题".
        holder.question.setText(item.getNumber()+"题");
        // Both branches set an image, so a recycled row never keeps the icon of the item it showed
        // before.
        if (item.isCorrect()) {
            holder.answer.setImageResource(R.drawable.icon_ocr_result_success);
        } else {
            holder.answer.setImageResource(R.drawable.icon_ocr_result_fail);
        }
    }

    @Override
    public int getItemCount() {
        return ListU.isEmpty(items) ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_ocr_result_detail_question)
        TextView question;
        @BindView(R.id.tv_item_ocr_result_detail_answer)
        ImageView answer;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
