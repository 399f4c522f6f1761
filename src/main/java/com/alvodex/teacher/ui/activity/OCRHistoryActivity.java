/*
 * Lists the exam papers of one OCR group in a pull-to-refresh list and opens a paper's result
 * screen on tap. The group id and name come from the bundle in `onPreCreate`. `bindViews` then
 * builds the adapter and either shows the empty state or calls `onRefresh`, which asks the
 * injected presenter to load papers. The presenter answers through the `ResultView` callbacks
 * `showResult` or `hideResult`. The presenter must already be injected by `initComponents` before
 * `onRefresh` first runs.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.selvonia.commons.tools.DensityU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.OCRHistoryAdapter;
import com.alvodex.teacher.di.OCRHistoryActivityComponent;
import com.alvodex.teacher.di.module.OCRHistoryModule;
import com.alvodex.teacher.model.ExamPaper;
import com.alvodex.teacher.model.PaperList;
import com.alvodex.teacher.ui.presenter.ErrorView;
import com.alvodex.teacher.ui.view.ResultView;
import com.jakewharton.rxbinding.view.RxView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class OCRHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ResultView {

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.ib_header_right)
    ImageButton ibHeaderRight;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.rv_aty_ocr_history)
    EasyRecyclerView rcAtyOcrHistory;

    String ocrGroupId;
    String ocrGroupName;

    @Inject
    ErrorView presenter;
    private OCRHistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.frg_ocr_history;
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // `getString` returns null for a missing key; later checks on id and name handle the null
        // or empty case.
        ocrGroupId = savedInstanceState.getString("ocr_group_id");
        ocrGroupName = savedInstanceState.getString("ocr_group_name");
    }

    @Override
    public void bindViews() {
        adapter = new OCRHistoryAdapter(activity);
        rcAtyOcrHistory.setLayoutManager(new LinearLayoutManager(context));
        // Divider colour `c_b2b2b2`, 0.5dp converted to pixels for this screen's density, with no
        // left or right padding.
        DividerDecoration itemDecoration = new DividerDecoration(
                getResources().getColor(R.color.c_b2b2b2), DensityU.dip2px(context, 0.5f), 0, 0);
        // Leaves out the divider under the final row.
        itemDecoration.setDrawLastItem(false);
        rcAtyOcrHistory.addItemDecoration(itemDecoration);

        // Sets the adapter through the list's progress-aware setter, so the list can switch
        // between its progress, empty and content states.
        rcAtyOcrHistory.setAdapterWithProgress(adapter);
        rcAtyOcrHistory.setRefreshListener(this);

        tvHeaderTitle.setVisibility(View.VISIBLE);
        if (StringU.isNoneEmpty(ocrGroupName))
            tvHeaderTitle.setText(ocrGroupName);
        // With no group id there is nothing to request, so the empty state is shown and no load
        // starts; otherwise the first load runs at once.
        if (StringU.isEmpty(ocrGroupId))
            rcAtyOcrHistory.showEmpty();
        else
            onRefresh();
    }

    @Override
    public void bindEvents() {
        // `throttleFirst` passes the first tap and drops any further taps for 500 ms, so a double
        // tap calls `finish()` only once; errors go to `ErrorLogger`.
        RxView.clicks(ibHeaderBack)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClicked, ErrorLogger::reportError);

        // The cast chooses the `RecyclerArrayAdapter` listener type for the method reference.
        adapter.setOnItemClickListener((RecyclerArrayAdapter.OnItemClickListener) this::openPaperDetail);
    }

    private void onBackClicked(Void v) {
        finish();
    }

    /**
     * The target screen must read the keys `ocr_list_history` (the paper as a Serializable) and
     * `ocr_group_id`.
     */
    private void openPaperDetail(int position) {
        ExamPaper paper = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ocr_list_history", paper);
        bundle.putString("ocr_group_id", ocrGroupId);
        Intent intent = new Intent(context, OCRCompletResultActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initComponents() {
        OCRHistoryActivityComponent.builder().viewModule(new OCRHistoryModule(this)).build().inject(this);
    }

    @Override
    public void showResult(PaperList paperList) {
        // Drops a result that arrives after the activity is no longer alive, so views are not
        // touched after teardown.
        if (!isAlive())
            return;

        List<ExamPaper> papers = paperList.getPapers();
        // A non-empty list replaces the rows, clearing before adding so a refresh does not
        // duplicate papers; otherwise the empty state is shown.
        if (ListU.notEmpty(papers)) {
            adapter.clear();
            adapter.addAll(papers);
        } else {
            rcAtyOcrHistory.showEmpty();
        }
    }

    @Override
    public void hideResult() {
        rcAtyOcrHistory.showEmpty();
    }

    /**
     * Pull-to-refresh reloads the whole list for the same group id; the result comes back through
     * `showResult` or `hideResult`.
     */
    @Override
    public void onRefresh() {
        presenter.loadPaperList(ocrGroupId);
    }
}
