/*
 * Lists writing advice, one row per item, showing a numbered title with the error category, the
 * original text and the suggested replacement. setItems copies the items into the adapter's own
 * list and redraws. onCreateViewHolder inflates a row, and onBindViewHolder fills it from the item
 * at that position. It hides the original and recommendation labels when their text is empty.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.CompositionAdvice;

import java.util.ArrayList;
import java.util.List;

public class OCRResultWritingAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Owned by the adapter; setItems refills it but never replaces it.
     */
    private List<CompositionAdvice> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only source of holders here.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public OCRResultWritingAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ocr_result_writing, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        CompositionAdvice item = items.get(position);
        String text;
        int index;
        // map the error type to its display label
        switch (item.getWrong_type()) {
            case "spelling" :
                index = 0;
                break;
            case "clarity" :
                index = 1;
                break;
            case "grammar" :
                index = 2;
                break;
            case "concision" :
                index = 3;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0 :
                text = "拼写";
                break;
            case 1 :
                text = "清晰";
                break;
            case 2 :
                text = "语法";
                break;
            case 3 :
                text = "简明";
                break;
            // Any unknown type, which has index -1, gets the "logic" label, so each row always
            // shows some category.
            default:
                text = "逻辑";
                break;
        }
        // The number is one-based: position 0 with type "grammar" gives "问题 1 (语法)".
        holder.tvWritingTitle.setText("问题 " + (position+1) + " (" + text + ")");
        // The text is parsed as HTML, so markup in the advice is rendered rather than shown
        // literally.
        if(StringU.isNoneEmpty(item.getOriginal_text())){
            holder.tvWritingOriginalText.setText(Html.fromHtml(item.getOriginal_text()));
            holder.tvWritingOriginal.setVisibility(View.VISIBLE);
        }else{
            // Clearing the text and hiding the label keeps a recycled row from showing the
            // previous item's original text.
            holder.tvWritingOriginalText.setText("");
            holder.tvWritingOriginal.setVisibility(View.GONE);
        }
        if(StringU.isNoneEmpty(item.getReplacements())){
            holder.tvWritingRecommendText.setText(Html.fromHtml(item.getReplacements()));
            holder.tvWritingRecommend.setVisibility(View.VISIBLE);
        }else{
            // Does the same for the replacement: it is cleared and its label hidden when there is
            // no suggestion.
            holder.tvWritingRecommendText.setText("");
            holder.tvWritingRecommend.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return ListU.isEmpty(items) ? 0 : items.size();
    }

    /**
     * Copies the items, so the adapter does not follow later changes to the caller's list.
     */
    public void setItems(List<CompositionAdvice> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_writing_title)
        TextView tvWritingTitle;
        @BindView(R.id.tv_writing_original_text)
        TextView tvWritingOriginalText;
        @BindView(R.id.tv_writing_recommend_text)
        TextView tvWritingRecommendText;
        @BindView(R.id.tv_writing_recommend)
        TextView tvWritingRecommend;
        @BindView(R.id.tv_writing_original)
        TextView tvWritingOriginal;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
