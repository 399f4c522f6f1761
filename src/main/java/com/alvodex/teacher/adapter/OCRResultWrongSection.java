/*
 * Forms one section of a sectioned list: a header with an English and an optional Chinese title,
 * then one row per question result. Each row shows the question, the recommended answers joined
 * line by line, the recognized answer, and a group of answer images loaded from storage URLs.
 * Tapping an image opens a full view of it, and tapping the arrow shows or hides the image group.
 * The context passed in is used for sizes, inflation and starting that screen.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.util.FrescoImages;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.ExamPart;
import com.alvodex.teacher.ui.activity.ShowBigActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class OCRResultWrongSection extends Section {
    String titleEn;
    String titleCh;
    List<ExamPart.PartQuestionResult> questions;
    /**
     * While false, the section reports no content rows, so only its header shows.
     */
    boolean expanded = true;
    private Context context;
    public OCRResultWrongSection(Context context, String titleEn, String titleCh, List<ExamPart.PartQuestionResult> parPartQuestionResults) {
        // The layout ids given here must hold the views that ItemViewHolder and HeaderViewHolder
        // bind, or binding throws.
        super(new SectionParameters.Builder(R.layout.item_ocr_result_wrong)
                .headerResourceId(R.layout.item_ocr_result_wrong_title).build());

        this.context = context;
        this.titleEn = titleEn;
        this.titleCh = titleCh;
        this.questions = parPartQuestionResults;
    }

    @Override
    public int getContentItemsTotal() {
        // Row count comes from the question list, so each position passed to onBindItemViewHolder
        // indexes that list.
        return expanded ? questions.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Pixel sizes from dimension resources, passed to FrescoImages.loadController for every
        // image of this row.
        int width = context.getResources().getDimensionPixelOffset(R.dimen.d257);
        int height =  context.getResources().getDimensionPixelOffset(R.dimen.d56);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final ExamPart.PartQuestionResult result = questions.get(position);
        itemHolder.question.setText(result.getQuestionContent());
        if(ListU.notEmpty(result.getAnswersRecommendContent())){
            // join the recommended answers, one per line
            String string= null;
            for(String s:result.getAnswersRecommendContent()){
                if(string == null){
                    string = s;
                }else{
                    string += "\n"+s;
                }
            }
            itemHolder.rightAnswer.setText(string);
        }else{
            // A question without recommended answers shows a fixed placeholder instead of an empty
            // field.
            itemHolder.rightAnswer.setText("No answer");
        }

        if(StringU.isNoneEmpty(result.getAnswerRecognizedContent())){
            itemHolder.myAnswer.setText(result.getAnswerRecognizedContent());
        }else{
            itemHolder.myAnswer.setText("");
        }
        // Every bind starts with the image group hidden and empty, so a recycled row never shows
        // the previous question's images and rebinding does not add duplicates.
        itemHolder.llImageGroup.setVisibility(View.GONE);
        itemHolder.llImageGroup.removeAllViews();

        if(ListU.notEmpty(result.getAnswerRecognizedImage())){
            for(int i = 0;i< result.getAnswerRecognizedImage().size();i++) {
                // Each stored image name is joined to a fixed storage host prefix to make the URL
                // loaded into the image view.
                String imgPath = "http://recognition-image.storage.example/" + result
                        .getAnswerRecognizedImage().get(i);
                // Inflated with no parent, then added to the group by addView.
                View view = ((LayoutInflater) context.getSystemService(Context
                        .LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_img, null);
                SimpleDraweeView sdvImg = (SimpleDraweeView) view.findViewById(R.id
                        .sdv_item_ocr_result_wrong_my_answer);
                sdvImg.setController(FrescoImages.loadController(imgPath, width, height));
                itemHolder.llImageGroup.addView(view);
                // A final copy of the loop counter, because the anonymous listener can only
                // capture final values.
                final int index = i;
                sdvImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ShowBigActivity.class);
                        Bundle bundle = new Bundle();
                        // The opened screen receives the whole image list of this question and the
                        // tapped image's position within it.
                        bundle.putSerializable("ocr_img_path", result.getAnswerRecognizedImage());
                        bundle.putInt("ocr_img_path_position", index);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });

            }
        }

        // throttleFirst drops any further arrow taps within 500 ms of one that got through, so a
        // quick double tap toggles only once.
        RxView.clicks(itemHolder.ivArrow).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            toggleImageGroup(itemHolder, aVoid);
        });
    }

    /**
     * Flips the image group's visibility and sets the arrow icon to match. The first tap after a
     * bind opens the group, because binding always leaves it hidden.
     */
    private static void toggleImageGroup(final ItemViewHolder itemHolder, Void aVoid) {
        if (itemHolder.llImageGroup.getVisibility() == View.GONE) {
            itemHolder.llImageGroup.setVisibility(View.VISIBLE);
            itemHolder.ivArrow.setImageResource(R.drawable.icon_arrow_homework_down);
        } else {
            itemHolder.llImageGroup.setVisibility(View.GONE);
            itemHolder.ivArrow.setImageResource(R.drawable.icon_arrow_homework_up);
        }
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    /**
     * The Chinese title is optional: when empty, its view is hidden so no blank line takes up
     * space in the header.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

        headerHolder.typeEn.setText(titleEn);
        if(StringU.isNoneEmpty(titleCh)){
            headerHolder.typeCh.setText(titleCh);
            headerHolder.typeCh.setVisibility(View.VISIBLE);
        }else{
            headerHolder.typeCh.setVisibility(View.GONE);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_ocr_result_wrong_question)
        TextView question;
        @BindView(R.id.tv_item_ocr_result_wrong_right)
        TextView rightAnswer;
        @BindView(R.id.tv_item_ocr_result_wrong_my)
        TextView myAnswer;

        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.img_group)
        LinearLayout llImageGroup;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.tv_item_ocr_result_wrong_type_en)
        TextView typeEn;
        @BindView(R.id.tv_item_ocr_result_wrong_type_ch)
        TextView typeCh;
        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
