/*
 * Shows a paged list of students supplied by the injected presenter, 20 per request, and opens a
 * detail screen for the one tapped. Every onResume clears the list and asks for the first page.
 * The presenter answers through showStudents, showEmpty or showTimeout, and the adapter's
 * load-more callback drives later pages. A tap marks the entry read and goes through the
 * presenter, and openStudentDetail packs the id, name and avatar into a Bundle under the keys
 * BMyInvitedStudentDetailActivity reads.
 */
package cn.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.MyOnlineStudentsAdapter;
import cn.alvodex.teacher.injection.component.OnlineStudentsComponentImpl;
import cn.alvodex.teacher.di.InviteViewPresenterModule;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.InvitedInfo;
import cn.alvodex.teacher.ui.contract.OnlineStudentsPresenter;
import cn.alvodex.teacher.ui.view.ResultView;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import android.support.v7.widget.DividerItemDecoration;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 在线小学生
 */
public class BMyOnlineStudentsActivity extends BaseActivity implements ResultView {
    @BindView(R.id.rv_list_students)
    RecyclerView recyclerView;
    @BindView(R.id.ib_header_back)
    ImageButton ibBack;
    @BindView(R.id.time_warring)
    TextView tvWarring;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    @BindView(R.id.tv_header_title)
    TextView tvTitle;

    @Inject
    OnlineStudentsPresenter presenter;
    private List<InvitedInfo.InvitedResults.InvitedResultContent> students;
    MyOnlineStudentsAdapter adapter;
    /**
     * These are the page size and zero-based index sent to presenter.loadStudents. resetPaging
     * puts them back to 20 and 0.
     */
    private int pageSize = 20;
    private int pageIndex = 0;
    private boolean hasMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.aty_my_online_students;
    }

    @Override
    public void bindViews() {
        students = new ArrayList<>();
        // The adapter shares the students list, so appends in showStudents and the clear in
        // resetPaging reach it once notifyDataSetChanged runs.
        adapter = new MyOnlineStudentsAdapter(this, students);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.my_invitation);

    }

    @Override
    public void bindListeners() {
        adapter.setItemClickListener((this::onStudentClick));
        adapter.setLoadMoreListener(this::loadMore, recyclerView);
        RxView.clicks(ibBack).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(this::onBackButtonClick, ErrorLogger::reportError);
    }

    private void onStudentClick(InvitedInfo.InvitedResults.InvitedResultContent student) {
        // The read flag is changed on the local item only, and notifyDataSetChanged redraws the
        // row with it.
        student.setIsRead("yes");
        presenter.selectStudent(student.getStudentId(), student.getStudentName(), student.getStudentImg());
        adapter.notifyDataSetChanged();
    }

    private void loadMore() {
        // pageIndex is raised before the comparison on every call. With 20 items and index 0 the
        // test is 20 < 20, which is false, so the adapter stops loading and page 1 is requested.
        // With 15 items it is 15 < 20, which is true, so only startLoading runs and no request is
        // made.
        if (students.size() < pageSize * ++pageIndex) {
            adapter.startLoading();
        } else {
            hasMore = false;
            adapter.stopLoading();
            presenter.loadStudents(pageSize, pageIndex);
        }
    }

    @Override
    protected void loadData() {


    }

    private void onBackButtonClick(Void aVoid) {
        finish();
    }

    @Override
    protected void initComponents() {
        OnlineStudentsComponentImpl.builder()
                .rViewPresenterModule(new InviteViewPresenterModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void showStudents(List<InvitedInfo.InvitedResults.InvitedResultContent> results, int unReadcount) {
        // Results are appended, and the no-data layout shows only when the list is still empty
        // after that. unReadcount goes both to the adapter's text limit and into the warning text.
        students.addAll(results);
        adapter.setTextLimit(unReadcount);
        if (students.size() <= 0) {

            tvWarring.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            tvWarring.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
        tvWarring.setText(String.format(getString(R.string.accept_invited_from_online_student), "" + unReadcount));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        tvWarring.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
        // The text is set while the warning is hidden, and showStudents overwrites it before
        // showing it.
        tvWarring.setText(String.format(getString(R.string.accept_invited_from_online_student), "48"));
    }

    @Override
    public void showTimeout() {
        showError("time out");
    }

    @Override
    public void openStudentDetail(long studentId, String studentName, String avatarImg) {
        // These keys must stay in step with BMyInvitedStudentDetailActivity.onPreCreate, including
        // the spelling studentAvater.
        Bundle b1 = new Bundle();
        b1.putString("studentName", studentName);
        b1.putString("studentAvater", avatarImg);
        b1.putLong("studentId", studentId);
        openActivity(BMyInvitedStudentDetailActivity.class, b1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重置翻页数据
        resetPaging();
        // Reloading from page 0 on each resume, after the clear, keeps entries from piling up when
        // the user returns from the detail screen.
        presenter.loadStudents(pageSize, pageIndex);
    }

    public void resetPaging() {
        pageSize = 20;
        pageIndex = 0;
        // students and the adapter are only created in bindViews, so this check covers a call made
        // before that. A short last page left the adapter refusing more; the reload starts over.
        if (students != null) {
            students.clear();
            adapter.stopLoading();
        }
    }

    @Override
    public void onPreCreate(Bundle bundle) {
    }
}
