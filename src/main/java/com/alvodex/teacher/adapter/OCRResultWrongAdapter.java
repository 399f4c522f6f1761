/*
 * Shows wrong-answer items as rows with the question, the English and Chinese type, the correct
 * answer and the user's answer. The item list is passed in the constructor and kept as given.
 * onCreateViewHolder inflates a row and binds its views, and onBindViewHolder copies the item's
 * texts into them.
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
import com.alvodex.teacher.model.WrongAnswerItem;

import java.util.List;

public class OCRResultWrongAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<WrongAnswerItem> items;

    public OCRResultWrongAdapter(Context context, List<WrongAnswerItem> items) {
        this.context = context;
        // The caller's list is kept by reference, so the rows reflect its contents as of the last
        // time RecyclerView reads them.
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe to cast because createItemViewHolder only makes this adapter's ViewHolder.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ocr_result_wrong, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Sets every text view on each bind, so nothing from a recycled row's previous item is left in
     * a text field.
     */
    public void bindItemViewHolder(ViewHolder holder, int position) {
        WrongAnswerItem item = items.get(position);
        holder.question.setText(item.getQuestion());
        holder.typeEn.setText(item.getTypeEn());
        holder.typeCh.setText(item.getTypeCh());
        holder.rightAnswer.setText(item.getRightAnswer());
        holder.myAnswer.setText(item.getMyAnswer());
    }

    @Override
    public int getItemCount() {
        // Row count follows the size of the shared list, and is zero when it has no items.
        return ListU.isEmpty(items) ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_ocr_result_wrong_question)
        TextView question;
        @BindView(R.id.tv_item_ocr_result_wrong_type_en)
        TextView typeEn;
        @BindView(R.id.tv_item_ocr_result_wrong_type_ch)
        TextView typeCh;
        @BindView(R.id.tv_item_ocr_result_wrong_right)
        TextView rightAnswer;
        @BindView(R.id.tv_item_ocr_result_wrong_my)
        TextView myAnswer;
        @BindView(R.id.sdv_item_ocr_result_wrong_my_answer)
        ImageView myAnswerImg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
