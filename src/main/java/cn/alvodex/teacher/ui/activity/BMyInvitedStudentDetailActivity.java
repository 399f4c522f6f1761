/*
 * Shows one student's name and avatar above a selectable list, and lets the teacher submit the
 * selected entries. The student's values come in through onPreCreate. bindViews then sets up the
 * list and asks the injected presenter to load data, and the presenter answers through
 * showInvitedStudents or exitPage. The submit button slides away while the list scrolls down, and
 * it hands the adapter's selected ids back to the presenter.
 */
package cn.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.MyOnlineStudentDetailAdapter;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.injection.component.InvitedStudentDetailComponentImpl;
import cn.alvodex.teacher.di.HomeworkViewPresenterModule;
import cn.alvodex.teacher.model.InvitedStudentInfo;
import cn.alvodex.teacher.ui.contract.InvitedStudentPresenter;
import cn.alvodex.teacher.ui.view.ExerciseListView;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import android.support.v7.widget.DividerItemDecoration;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BMyInvitedStudentDetailActivity extends BaseActivity implements ExerciseListView {

    @BindView(R.id.rv_invited_lesson_time)
    RecyclerView recyclerView;
    @BindView(R.id.student_invitation)
    TextView studentInfo;
    @BindView(R.id.submit)
    Button btnSubmit;
    @BindView(R.id.tv_header_left)
    TextView tvBackAc;
    @BindView(R.id.ib_header_back)
    ImageButton ibBack;
    @BindView(R.id.student_avatar)
    SimpleDraweeView avatar;

    private String studentAvatar;
    private String studentName;
    private List<InvitedStudentInfo.InvitedStudentContent> invitedStudents;
    private long studentId;

    @Inject
    InvitedStudentPresenter presenter;
    MyOnlineStudentDetailAdapter adapter;

    @Override
    public void onPreCreate(Bundle bundle) {
        // The keys, including the spelling studentAvater, match those that
        // BMyOnlineStudentsActivity.openStudentDetail writes. With a null bundle the id stays 0
        // and the strings stay null.
        if (bundle != null) {
            studentId = bundle.getLong("studentId");
            studentName = bundle.getString("studentName");
            studentAvatar = bundle.getString("studentAvater");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_invited_me_student_detail;
    }

    @Override
    public void bindViews() {
        invitedStudents = new ArrayList<>();
        // The adapter holds this same list object, so showInvitedStudents can add to it and then
        // only notify.
        adapter = new MyOnlineStudentDetailAdapter(context, invitedStudents);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        tvBackAc.setText(getString(R.string.back));
        studentInfo.setText(String.format(getString(R.string.student_invitation), studentName));
        avatar.setImageURI(UriUtil.parseUriOrNull(studentAvatar));
        // presenter is set only by initComponents, so injection has to have happened before this
        // call.
        presenter.loadHomeworkDetail(studentId);

    }

    @Override
    public void bindListeners() {
        // throttleFirst passes only the first click in each 500 ms window, so a double tap submits
        // or finishes once. Stream errors go to ErrorLogger.
        RxView.clicks(btnSubmit).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(this::submit, ErrorLogger::reportError);
        RxView.clicks(ibBack).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(this::onBackButtonClick, ErrorLogger::reportError);
        RxView.clicks(tvBackAc).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(this::onTextBackClick, ErrorLogger::reportError);

        //滑动事件的监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                AlvodexLog.printSeparatorAndMessage(dy);
                // dy is the vertical scroll distance since the last callback. A positive value
                // slides the button 200 px down over 500 ms, a negative one brings it back, and
                // zero changes nothing.
                if(dy > 0) {
                    //向下滚动
                    btnSubmit.animate().translationY(200).setDuration(500).start();
                } else if (dy < 0) {
                    //向上滚动
                    btnSubmit.animate().translationY(0).setDuration(500).start();
                    btnSubmit.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void submit(Void aVoid) {
        for (Long id : adapter.getSelectedIds()) {
            AlvodexLog.printSeparatorAndMessage(id);
        }
        // An empty selection shows an error message instead of calling the presenter.
        if (adapter.getSelectedIds() == null || adapter.getSelectedIds().size() == 0) {
            showError("Submitted data can not be empty ");
        } else {
            presenter.acceptHomeworks(adapter.getSelectedIds());
        }
    }

    private void onBackButtonClick(Void aVoid) {
        finish();
    }

    private void onTextBackClick(Void aVoid) {
        finish();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initComponents() {
        // Builds the component with a module wrapping this activity as the view, then fills the
        // @Inject presenter field.
        InvitedStudentDetailComponentImpl.builder()
                .qViewPresenterModule(new HomeworkViewPresenterModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onEmpty() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void showInvitedStudents(List<InvitedStudentInfo.InvitedStudentContent> results) {
        // Null results are ignored. Otherwise entries are appended, so each call adds to what is
        // already listed.
        if (results != null) {
            invitedStudents.addAll(results);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void exitPage() {
        finish();
    }
}
