/*
 * Shows a paged list of students waiting for evaluation and keeps each row's upload state current.
 * Each page is requested from the presenter by index, and the results come back through
 * showStudents. That method either replaces the list or appends to it, depending on the refreshing
 * flag, and it keeps the adapter and the local students list in step. The screen also starts and
 * binds the OSS upload service: progress events mark the matching row as uploading, and an upload
 * success reloads the current page. Tapping a row opens the evaluation detail screen, and
 * returning from it reloads the list from page 0. bindViews creates the presenter and adapter, so
 * bindClicks and loadData depend on it having run first.
 */
package cn.alvodex.teacher.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.MyToEvaluateStudentAdapter;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.EvaluationPage;
import cn.alvodex.teacher.service.oss.OSSUploadService;
import cn.alvodex.teacher.ui.contract.ContentListContract;
import cn.alvodex.teacher.ui.presenter.ContentListPresenter;
import cn.alvodex.teacher.ui.view.ChapterView;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import android.support.v7.widget.DividerItemDecoration;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jakewharton.rxbinding.view.RxView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 待评价学生列表
 */
public class BToEvaluateStudentActivity extends BaseActivity implements ChapterView, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Page index sent to the presenter. It starts at 0, is reset to 0 on pull-to-refresh and is
     * incremented by onLoadMore().
     */
    @BindView(R.id.rv_need_evaluate_list)
    EasyRecyclerView recyclerView;
    @BindView(R.id.ib_header_back)
    ImageButton ibBack;
    @BindView(R.id.tv_header_title)
    TextView tvTitle;

    MyToEvaluateStudentAdapter adapter;
    ContentListContract presenter;
    private int page = 0;
    /**
     * When true, the next showStudents call clears the list before adding rows instead of
     * appending. Pull-to-refresh and onActivityResult set it to true, and only onLoadMore sets it
     * back to false, so several results that arrive after a refresh each replace the list.
     */
    public boolean refreshing = false;
    /**
     * Holds the same items as the adapter. UploadListener scans it to find the rows that belong to
     * an upload.
     */
    private List<EvaluationPage.EvaluationContent> students;

    /**
     * On connect, stores the binder and attaches the progress listener. An upload success reloads
     * the current page value without changing refreshing, so the reloaded page replaces or appends
     * according to the last value that flag was given.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            uploadBinder = (OSSUploadService.UploadBinder) service;
            if (uploadBinder != null) {
                uploadBinder.setProgressListener(uploadListener);
                uploadBinder.setSuccessListener(() -> refreshPage());
            }
        }

        private void refreshPage() {
            presenter.loadContentList(page);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Stays null until the service connects. onActivityResult checks it before reloading.
     */
    private OSSUploadService.UploadBinder uploadBinder;
    UploadListener uploadListener;

    @Override
    public int getLayoutId() {
        return R.layout.aty_to_evaluate_student;
    }

    @Override
    public void bindClicks() {
        this.adapter.setItemClickListener(this::openEvaluateDetail);
        // throttleFirst passes the first tap and drops any further taps within the next 500 ms.
        // Errors in the stream go to ErrorLogger.
        RxView.clicks(ibBack).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::onBackClicked, ErrorLogger::reportError);
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                // refreshing is set only after the request is made. The result therefore replaces
                // the list only if showStudents runs after this handler returns.
                presenter.loadContentList(page);
                refreshing = true;
            }
        });
    }

    /**
     * 作业评价
     */
    private void openEvaluateDetail(EvaluationPage.EvaluationContent evaluationContent) {
        Bundle bundle = new Bundle();
        // "resubmit" is put into the bundle only when the item needs sending, so otherwise the key
        // is absent rather than false. "need_video_evaluation" is always put. "course_name"
        // carries the item's English name.
        bundle.putLong("workOrderId", evaluationContent.getWorkOrderId());
        bundle.putString("course_id", evaluationContent.getCourseId());
        bundle.putLong("student_id", evaluationContent.getStudentId());
        bundle.putString("course_name", evaluationContent.getEnglishName());
        if (evaluationContent.isNeedSend()) {
            bundle.putBoolean("resubmit", true);
        }
        bundle.putBoolean("need_video_evaluation", evaluationContent.isNeedVideoEvaluation());
        Intent intent = new Intent(this, BEvaluateDetailsActivity.class);
        intent.putExtras(bundle);
        // onActivityResult does not check this request code or the result code.
        startActivityForResult(intent, 200);
    }

    private void onBackClicked(Void aVoid) {
        finish();
    }

    @Override
    protected void bindViews() {
        this.presenter = new ContentListPresenter(this);
        students = new ArrayList<>();
        // The value 1 is DividerItemDecoration.VERTICAL, which matches the vertical
        // LinearLayoutManager set below.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyToEvaluateStudentAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        // Registers this activity as the load-more listener. When the view_more footer is reached,
        // onLoadMore runs, and view_nomore is the footer shown once loading more stops.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.evaluate_student);
        // The service is started as well as bound, so unbinding alone does not stop it. onDestroy
        // calls both unbindService and stopService.
        Intent intent = new Intent(this, OSSUploadService.class);
        this.startService(intent);
        this.bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        uploadListener = new UploadListener();

    }

    /**
     * Takes the second "_"-separated part of the object key as a long. For example, the key
     * "v_42_a.mp4" gives 42, which UploadListener compares with work order ids. A key with no "_"
     * throws ArrayIndexOutOfBoundsException, and a non-numeric second part throws
     * NumberFormatException.
     */
    private long parseStudentId(PutObjectRequest putObjectRequest) {
        String[] info = putObjectRequest.getObjectKey().split("_");
        long id = Long.valueOf(info[1]);
        return id;
    }

    @Override
    public void onLoadMore() {
        // The page index is advanced before the request. Clearing refreshing makes the new page
        // append to the rows already shown.
        page++;
        refreshing = false;
        presenter.loadContentList(page);
    }

    @Override
    protected void loadData() {
        presenter.loadContentList(page);
    }

    @Override
    protected void initComponents() {

    }

    @Override
    public void showStudents(List<EvaluationPage.EvaluationContent> students) {
        // Results can arrive after the screen has gone, so nothing is touched once the activity is
        // no longer alive.
        if (!isAlive()) {
            return;
        }
        if (refreshing) {
            adapter.clear();
            this.students.clear();
        }
        // A null list adds nothing, so after a refresh the list is simply left cleared.
        if (students != null) {
            this.students.addAll(students);
            adapter.addAll(students);
        }

    }

    @Override
    public void showLoadError() {
        if (!isAlive()) {
            return;
        }
        // Adds an empty batch to the adapter. Then, if rows are already shown, the load-more
        // footer is stopped; otherwise the empty view is shown. showLoadFailure does exactly the
        // same.
        adapter.addAll(new ArrayList());
        if (adapter.getCount() > 0) {
            adapter.stopMore();
        } else {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void showLoadFailure() {
        if (!isAlive()) {
            return;
        }
        adapter.addAll(new ArrayList());
        if (adapter.getCount() > 0) {
            adapter.stopMore();
        } else {
            recyclerView.showEmpty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both the bind and the start done in bindViews.
        unbindService(serviceConnection);
        stopService(new Intent(this, OSSUploadService.class));
    }

    /*评论提交回调刷新数据*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only if the upload service is connected. Page 0 with refreshing set to
        // true replaces the whole list, and the progress listener is attached to the binder again.
        if (uploadBinder != null) {
            page = 0;
            refreshing = true;
            presenter.loadContentList(page);
            uploadBinder.setProgressListener(uploadListener);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Turns upload progress into row state. onProgress finds the rows whose work order id matches
     * the id parsed from the object key, and the adapter is then redrawn through runOnUiThread,
     * which runs the redraw on the main thread whichever thread delivers the event.
     */
    public class UploadListener implements OSSUploadService.ProgressCallback {
        /**
         * 0 means not yet set. It is parsed again from each progress event, so every upload
         * matches its own id.
         */
        long workOrderId = 0;

        @Override
        public void onComplete(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        }

        @Override
        public void onProgress(PutObjectRequest putObjectRequest, long l, long l1) {
            long parsedId = parseStudentId(putObjectRequest);
            if (workOrderId != parsedId) {
                workOrderId = parsedId;
            }
            // Each matching row posts its own redraw, so two rows with the same work order id
            // cause two redraws per progress event.
            for (EvaluationPage.EvaluationContent student : students) {
                if (student.getWorkOrderId() == workOrderId) {
                    student.setUploading(true);
                    runOnUiThread(() -> refreshAdapter());
                }
            }
        }

        private void refreshAdapter() {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
            // Only the client exception is printed. The service exception is ignored, and the
            // uploading flag set by onProgress stays as it is.
            if (e != null) {
                e.printStackTrace();
            }
        }

    }
}
