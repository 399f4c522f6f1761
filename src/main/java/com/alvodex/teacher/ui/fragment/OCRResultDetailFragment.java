/*
 * Shows the per-question OCR answer details passed in at creation as a vertical list. newInstance
 * stores the items under "ocrQuestionData" and readArguments reads them back. bindData sets up the
 * list with a thin grey divider and hands the items to OCRResultDetailAdapter.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.alvodex.teacher.recyler.decoration.HorizontalDividerItemDecoration;
import cn.alvodex.teacher.ui.commons.BaseFragment;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.OCRResultDetailAdapter;
import com.alvodex.teacher.model.OcrAnswerItem;

import java.util.ArrayList;

/**
 * 类 描 述：ocr结果详解
 */
public class OCRResultDetailFragment extends BaseFragment {
    ArrayList<OcrAnswerItem> data;
    OCRResultDetailAdapter adapter;
    @BindView(R.id.rc_ocr_result_detail)
    RecyclerView rcOcrResultDetail;

    public static OCRResultDetailFragment newInstance(ArrayList<OcrAnswerItem> questionData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ocrQuestionData", questionData);
        OCRResultDetailFragment fragment = new OCRResultDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Dereferences the bundle, so the fragment must be created through newInstance or
        // otherwise be given arguments.
        data = (ArrayList<OcrAnswerItem>) bundle.getSerializable("ocrQuestionData");
    }

    @Override
    protected void bindData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcOcrResultDetail.setLayoutManager(layoutManager);
        // The divider height comes from the d1 dimension resource and its colour from
        // grey_light_3.
        rcOcrResultDetail.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(activity)
                        .sizeResId(R.dimen.d1).color(getResources().getColor(R.color.grey_light_3))
                        .build());
        adapter = new OCRResultDetailAdapter(context);
        rcOcrResultDetail.setAdapter(adapter);
        // Items are set after the adapter is attached, so the list fills as soon as it is laid
        // out.
        adapter.setItems(data);
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_ocr_result_detail;
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void bindListeners() {

    }
}
