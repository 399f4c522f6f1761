/*
 * Shows composition feedback: an optional advice heading followed by a list of CompositionAdvice
 * items. newInstance puts both values in the arguments and readArguments reads them back. bindData
 * then fills the views, hiding the whole heading block when no advice text was given.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.recyler.decoration.HorizontalDividerItemDecoration;
import cn.alvodex.teacher.ui.commons.BaseFragment;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.OCRResultWritingAdapter;
import com.alvodex.teacher.model.CompositionAdvice;

import java.util.ArrayList;

/**
 * 类 描 述：作文
 */
public class OCRResultWritingFragment extends BaseFragment {
    OCRResultWritingAdapter adapter;
    private ArrayList<CompositionAdvice> advises;
    @BindView(R.id.rc_ocr_result_writing)
    RecyclerView rcOcrResultWriting;
    @BindView(R.id.tv_writing)
    TextView tvWriting;
    @BindView(R.id.tv_writing_desc)
    TextView tvWritingDesc;
    /**
     * Null or empty hides the heading, its description and the two extra views.
     */
    private String adviceTitle;
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.view_empty2)
    View viewEmpty2;

    public static OCRResultWritingFragment newInstance(String advice,ArrayList<CompositionAdvice> advises) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ocr_advises_data", advises);
        bundle.putSerializable("advice_title", advice);

        OCRResultWritingFragment fragment = new OCRResultWritingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Stored with putSerializable but read with getString; both reach the same String entry.
        adviceTitle = bundle.getString("advice_title");
        advises = (ArrayList<CompositionAdvice>) bundle.getSerializable("ocr_advises_data");
    }

    @Override
    protected void bindData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcOcrResultWriting.setLayoutManager(layoutManager);
        rcOcrResultWriting.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(activity)
                        .sizeResId(R.dimen.d8).color(getResources().getColor(R.color.c_f5f5f5))
                        .build());
        adapter = new OCRResultWritingAdapter(context);
        rcOcrResultWriting.setAdapter(adapter);
        if (StringU.isNoneEmpty(adviceTitle)) {
            tvWritingDesc.setText(adviceTitle);
        }else{
            // The two extra views are hidden along with the heading and its description.
            tvWriting.setVisibility(View.GONE);
            tvWritingDesc.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.GONE);
            viewEmpty2.setVisibility(View.GONE);
        }
        // A null or empty advice list leaves the adapter without items.
        if (ListU.notEmpty(advises))
            adapter.setItems(advises);
        // The list does not scroll by itself, leaving scrolling to any enclosing scrolling parent.
        rcOcrResultWriting.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_ocr_result_writing;
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void bindListeners() {

    }
}
