/*
 * Lists the students of one group for one exam paper, with the count of those who finished the
 * subjective part. The paper and group id are read in onPreCreate. Both loadData and
 * pull-to-refresh go through onRefresh, which asks the InputView presenter for the plan; the
 * PlanView callbacks showPlan and hideLoading refill or clear the list. Tapping a student who
 * finished the subjective part opens OCRResultActivity for that student and paper.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.selvonia.commons.tools.DensityU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.OCRClassStudentAdapter;
import com.alvodex.teacher.di.OCRClassStudentActivityComponent;
import com.alvodex.teacher.di.module.OCRClassStudentModule;
import com.alvodex.teacher.model.ExamPaper;
import com.alvodex.teacher.model.OcrStudent;
import com.alvodex.teacher.model.PaperStatistics;
import com.alvodex.teacher.ui.presenter.InputView;
import com.alvodex.teacher.ui.view.PlanView;
import com.jakewharton.rxbinding.view.RxView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class OCRClassStudentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, PlanView {

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_ocr)
    EasyRecyclerView rvOcr;
    @BindView(R.id.tv_paper_name)
    TextView tvPaperName;

    private String groupId;

    OCRClassStudentAdapter adapter;
    @Inject
    InputView presenter;

    private ExamPaper paper;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // Uses the same keys that OCRCompletResultActivity.openStudentList puts into the launching
        // intent's extras: ocr_list_history for the ExamPaper and ocr_group_id for the group.
        if (savedInstanceState != null) {
            paper = (ExamPaper) savedInstanceState.getSerializable("ocr_list_history");
            groupId = savedInstanceState.getString("ocr_group_id");
        }
    }

    @Override
    protected void initComponents() {
        OCRClassStudentActivityComponent.builder()
                .ocrClassStudentModule(new OCRClassStudentModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected void loadData() {
        // The first load goes through the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void bindViews() {
        //设置试卷名
        if (paper != null) {
            tvPaperName.setText(paper.getPaperName());
        }
        rvOcr.setLayoutManager(new LinearLayoutManager(context));
        // Grey divider 0.5 dp thick, converted to pixels for this screen, with no left or right
        // padding; setDrawLastItem(false) leaves the last row without a line.
        DividerDecoration dividerDecoration = new DividerDecoration(getResources().getColor(R.color.c_b2b2b2), DensityU.dip2px(context, 0.5f), 0, 0);
        dividerDecoration.setDrawLastItem(false);
        rvOcr.addItemDecoration(dividerDecoration);
        adapter = new OCRClassStudentAdapter(activity);
        // setAdapterWithProgress shows the list's progress view until the adapter gets data.
        rvOcr.setAdapterWithProgress(adapter);
        rvOcr.setRefreshListener(this);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        if (paper != null) {
            tvHeaderTitle.setText(paper.getPaperName());
        }
    }

    @Override
    public void bindListeners() {
        RxView.clicks(ibHeaderBack).throttleFirst(500, TimeUnit.MILLISECONDS).
                subscribe(this::onBackClicked, Logger::d);
        // The cast picks RecyclerArrayAdapter's OnItemClickListener for the method reference,
        // which receives the tapped position.
        adapter.setOnItemClickListener((RecyclerArrayAdapter.OnItemClickListener) this::onStudentClicked);
    }

    private void onBackClicked(Void aVoid) {
        finish();
    }

    /**
     * 学生点击
     */
    private void onStudentClicked(int position) {
        // Only students with the subjective part finished open the result screen; the others get
        // an error message.
        OcrStudent ocrStudent = adapter.getItem(position);
        if (ocrStudent.isSubjective_finished()) {
            //主观题
            Bundle bundle=new Bundle();
            // Extras for OCRResultActivity: the student's user id plus the id and name of the
            // restored paper.
            bundle.putString("ocr_student_id",ocrStudent.getUserId());
            bundle.putString("ocr_paper_id", paper.getPaperId());
            bundle.putString("ocr_paper_name",paper.getPaperName());
            openActivity(OCRResultActivity.class, bundle);
        } else {
            showError("此学生还没有完成本课作业");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_ocr_class_result_detail;
    }

    @Override
    public void showPlan(PaperStatistics statistics) {
        // A null result still calls adapter.clear() but leaves the count text unchanged. tvCount shows
        // how many students finished the subjective part.
        if (statistics != null) {
            adapter.clear();
            adapter.addAll(statistics.getPaperUsers());
            tvCount.setText(String.valueOf(statistics.getAmountFinishedSubjective()));
        } else {
            adapter.clear();
        }
    }

    @Override
    public void hideLoading() {
        // Ignores a callback that arrives after the screen is no longer alive.
        if (!isAlive()) {
            return;
        }
        adapter.clear();
    }

    @Override
    public void onRefresh() {
        // Reads the paper id on every refresh, so paper must have been restored in onPreCreate.
        presenter.loadPlan(groupId, paper.getPaperId());
    }
}
