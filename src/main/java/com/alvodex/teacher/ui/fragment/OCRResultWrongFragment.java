/*
 * Lists the wrongly answered questions grouped by exam part, one section per part. newInstance
 * stores the parts under "ocrQuestionData". readArguments reads them back, and bindData builds a
 * sectioned adapter from them.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.alvodex.teacher.ui.commons.BaseFragment;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.OCRResultWrongSection;
import com.alvodex.teacher.model.ExamPart;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * 类 描 述：答错题
 */
public class OCRResultWrongFragment extends BaseFragment {
    ArrayList<ExamPart> data;
    SectionedRecyclerViewAdapter adapter;

    @BindView(R.id.rc_ocr_result_wrong)
    RecyclerView rcOcrResultWrong;

    public static OCRResultWrongFragment newInstance(ArrayList<ExamPart> wrongPart) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ocrQuestionData", wrongPart);
        OCRResultWrongFragment fragment = new OCRResultWrongFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Requires arguments from newInstance; the list is looped over in bindData, so it must not
        // be null.
        data = (ArrayList<ExamPart>) bundle.getSerializable("ocrQuestionData");
    }

    @Override
    protected void bindData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcOcrResultWrong.setLayoutManager(layoutManager);

        adapter = new SectionedRecyclerViewAdapter();
        // Parts whose question list is empty get no section: with three parts holding 2, 0 and 4
        // questions, two sections are added.
        for (ExamPart examPart : data) {
            if (ListU.notEmpty(examPart.getQuestionList())) {
                // Each section gets the part's title, its Chinese title and its questions.
                adapter.addSection(new OCRResultWrongSection(activity, examPart.getTitle(), examPart.getChinese_title(), examPart.getQuestionList()));
            }
        }
        rcOcrResultWrong.setAdapter(adapter);
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_ocr_result_wrong;
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void bindListeners() {

    }
}
