/*
 * Shows how far a group has got with one exam paper, as two animated circles for the objective and
 * the subjective part. bindViews fills the title, shows the cards the paper has, and asks the
 * ValidationView presenter for the completion summary. showStatus receives it and starts one
 * ProgressAnimator thread per circle; progressHandler turns their messages into label text and
 * circle values on the thread it belongs to. The subjective card opens the student list, the
 * objective card asks the presenter for objective scores, and showListWithTitle opens
 * CourseActivity with a list.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.ui.commons.BaseActivity;

import com.alvodex.teacher.R;
import com.alvodex.teacher.di.OCRCompletResultActivityComponent;
import com.alvodex.teacher.di.module.OCRCompletResultModule;
import com.alvodex.teacher.model.CompletionSummary;
import com.alvodex.teacher.model.ExamPaper;
import com.alvodex.teacher.ui.presenter.ValidationView;
import com.alvodex.teacher.ui.view.RecordView;
import com.alvodex.teacher.views.CircleProgress;
import com.jakewharton.rxbinding.view.RxView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class OCRCompletResultActivity extends BaseActivity implements RecordView {

    @Inject
    ValidationView presenter;

    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.ib_header_right)
    ImageButton ibHeaderRight;
    @BindView(R.id.tv_paper_name)
    TextView tvPaperName;
    @BindView(R.id.progress_subjective)
    CircleProgress progressSubjective;
    @BindView(R.id.tv_subjective_progress)
    TextView tvSubjectiveProgress;
    @BindView(R.id.tv_subjective_finished)
    TextView tvSubjectiveFinished;
    @BindView(R.id.cv_subjective)
    CardView cvSubjective;
    @BindView(R.id.progress_objective)
    CircleProgress progressObjective;
    @BindView(R.id.tv_objective_progress)
    TextView tvObjectiveProgress;
    @BindView(R.id.tv_objective_finished)
    TextView tvObjectiveFinished;
    @BindView(R.id.cv_objective)
    CardView cvObjective;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;

    private ExamPaper paper;

    int subjectiveRate;
    int objectiveRate;
    private String groupId;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // These are the same keys that openStudentList writes for OCRClassStudentActivity; without
        // a saved state paper stays null and bindViews loads nothing.
        if (savedInstanceState != null) {
            paper = (ExamPaper) savedInstanceState.getSerializable("ocr_list_history");
            groupId = savedInstanceState.getString("ocr_group_id");
        }
    }

    @Override
    protected void initComponents() {
        OCRCompletResultActivityComponent.builder()
                .ocrCompletResultModule(new OCRCompletResultModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void bindViews() {
        tvHeaderTitle.setVisibility(View.VISIBLE);
        if (paper != null) {
            tvHeaderTitle.setText(paper.getPaperName());
            tvPaperName.setText(paper.getPaperName());
            // The summary is requested here rather than in loadData, which is empty, and only when
            // a paper is present.
            presenter.loadCompletion(groupId, paper.getPaperId());
            if (paper.isPaperHasObject()) {
                cvObjective.setVisibility(View.VISIBLE);
            } else {
                cvObjective.setVisibility(View.GONE);
            }
            if (paper.isPaperHasSubjective()) {
                cvSubjective.setVisibility(View.VISIBLE);
            } else {
                cvSubjective.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindListeners() {
        // Each card and the back button accept one tap per second.
        RxView.clicks(ibHeaderBack).throttleFirst(1000, TimeUnit.MILLISECONDS).
                subscribe(this::onBackClicked);
        RxView.clicks(cvSubjective).throttleFirst(1000, TimeUnit.MILLISECONDS).
                subscribe(this::openStudentList);
        RxView.clicks(cvObjective).throttleFirst(1000, TimeUnit.MILLISECONDS).
                subscribe(this::onObjectiveClicked);

    }

    private void onBackClicked(Void aVoid) {
        finish();
    }

    private void openStudentList(Void aVoid) {
        Bundle bundle = new Bundle();
        // Passes the paper and group id under the keys that OCRClassStudentActivity.onPreCreate
        // reads.
        bundle.putSerializable("ocr_list_history", paper);
        bundle.putString("ocr_group_id", groupId);
        Intent intent = new Intent(context, OCRClassStudentActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void onObjectiveClicked(Void aVoid) {
        presenter.loadObjectiveScore(groupId, paper.getPaperId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_complet_result;
    }

    /**
     * Created on the thread that builds the activity, so it handles messages on that thread's
     * Looper and may touch the views. msg.what carries the percentage and msg.obj the circle.
     * Comparing obj with progressObjective picks the label, and the circle gets the percentage
     * times 100, so 37 becomes 3700.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 此处可以更新UI
            CircleProgress progress = (CircleProgress) msg.obj;
            if (progress == progressObjective) {
                tvObjectiveProgress.setText(msg.what + "");
            } else {
                tvSubjectiveProgress.setText(msg.what + "");
            }

            progress.setValue(msg.what * 100);
        }
    };

    /**
     * Runs on its own thread and counts progress from 0 up to targetValue inclusive, sending one
     * message about every 10 ms. A target of 75 therefore sends 76 messages over roughly 0.76 s.
     * It stops early once the activity is finishing.
     */
    class ProgressAnimator implements Runnable {
        int progress = 0;
        int targetValue;
        CircleProgress circle;

        public ProgressAnimator(CircleProgress circle, int targetValue) {
            this.circle = circle;
            this.targetValue = targetValue;
        }

        @Override
        public void run() {
            while (progress <= targetValue && !isFinishing()) {
                Message message = new Message();
                message.what = progress;
                message.obj = circle;
                SystemClock.sleep(10);
                progressHandler.sendMessage(message);
                progress++;
            }
        }
    }

    @Override
    public void showStatus(CompletionSummary completionSummary) {
        // Drops a summary that arrives after the screen is no longer alive.
        if (!isAlive()) {
            return;
        }
        tvObjectiveFinished.setText(completionSummary.getAmountUnfinishedObjective());
        tvSubjectiveFinished.setText(completionSummary.getAmountUnfinishedSubjective());

        // A rate is rounded half-up to two decimals and then turned into a whole percentage: 0.125
        // becomes 0.13 and then 13, while 0.6666 becomes 0.67 and then 67.
        double subjectiveRateDouble = completionSummary.getFinishedSubjectiveRate();
        BigDecimal b1 = new BigDecimal(subjectiveRateDouble);
        double subjectiveRateDoubles = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        subjectiveRate = (int) Math.round(subjectiveRateDoubles * 100);
        // Each call starts new animator threads, which count from 0 again rather than continuing
        // from the value already shown.
        new Thread(new ProgressAnimator(progressSubjective, subjectiveRate)).start();

        double objectiveRateDouble = completionSummary.getFinishedObjectiveRate();
        BigDecimal b2 = new BigDecimal(objectiveRateDouble);
        double objectiveRateDoubles = b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        objectiveRate = (int) Math.round(objectiveRateDoubles * 100);
        new Thread(new ProgressAnimator(progressObjective, objectiveRate)).start();
    }

    @Override
    public void showListWithTitle(ArrayList<CourseJson> courseInfo, String title) {
        if (!isAlive()) {
            return;
        }
        // Extras for CourseActivity: isOCR set to true, the course list under courseInfo and the
        // title under ocrStudentReport.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOCR", true);
        bundle.putSerializable("courseInfo", courseInfo);
        bundle.putString("ocrStudentReport", title);
        openActivity(CourseActivity.class, bundle);
    }
}
