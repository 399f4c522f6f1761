/*
 * Lists the teacher's classes for OCR history and opens the history screen for a tapped class.
 * bindData sets up the list and a first adapter. bindListeners subscribes to StudentRosterLoader's
 * group stream, and each emission goes to showGroups, which switches between the list and the
 * no-data layout. Tapping a class passes its id and name to OCRHistoryActivity.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.ui.commons.BaseFragment;
import cn.alvodex.teacher.ui.commons.StudentRosterLoader;
import cn.selvonia.commons.tools.DensityU;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.OCRAllClassAdapter;
import com.alvodex.teacher.ui.activity.OCRHistoryActivity;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 类 描 述：ocr 所有班级
 */
public class OCRAllClassFragment extends BaseFragment {
    /**
     * Filled from the "grade" argument when present; newInstance sets no arguments.
     */
    ArrayList<ClassItem> groups;
    OCRAllClassAdapter adapter;
    StudentRosterLoader presenter;
    @BindView(R.id.rv_all_class)
    RecyclerView rvAllClass;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;


    public static OCRAllClassFragment newInstance() {
        return new OCRAllClassFragment();
    }

    @Override
    public void readArguments(Bundle args) {
        if (args != null) {
            groups = (ArrayList<ClassItem>) args.getSerializable("grade");
        }
    }

    @Override
    public void bindData() {
        rvAllClass.setLayoutManager(new LinearLayoutManager(context));
        // Grey 0.5dp divider with no side insets, not drawn after the last row.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.c_b2b2b2), DensityU.dip2px(context, 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        rvAllClass.addItemDecoration(itemDecoration);

        // The adapter is created here, so initListeners can only attach its click listener after
        // bindData has run.
        adapter = new OCRAllClassAdapter(activity);
        rvAllClass.setAdapter(adapter);
    }

    @Override
    protected void bindListeners() {
        presenter = new StudentRosterLoader();
        // Every emission of the group list redraws the screen through showGroups.
        presenter.observeGroups().subscribe(classItems -> {
            showGroups(classItems);
        });
    }

    private void showGroups(List<ClassItem> classItems) {
        // Null or empty results show the no-data layout and hide the list.
        if (ListU.isEmpty(classItems)) {
            rlNoData.setVisibility(View.VISIBLE);
            rvAllClass.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.GONE);
            rvAllClass.setVisibility(View.VISIBLE);
            // A new adapter is built for each non-empty emission, so the click listener is
            // attached here again; the one set in initListeners stays on the earlier adapter.
            adapter = new OCRAllClassAdapter(activity);
            adapter.setOnItemViewClickListener((pos, group) -> {
                openGroupHistory(pos, group);
            });
            rvAllClass.setAdapter(adapter);
            adapter.addItems(classItems);
        }
    }

    @Override
    public void initListeners() {
        adapter.setOnItemViewClickListener((pos, group) -> {
            openGroupHistory(pos, group);
        });
    }

    private void openGroupHistory(int pos, ClassItem group) {
        Bundle bundle = new Bundle();
        // The id is passed as a string alongside the class name.
        bundle.putString("ocr_group_id", String.valueOf(group.getId()));
        bundle.putString("ocr_group_name", group.getName());
        openActivity(OCRHistoryActivity.class, bundle);
    }

    @Override
    protected void initParams() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_ocr_all_class;
    }

}
