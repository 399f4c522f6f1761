/*
 * Shows the courses of one catalog unit in a list and hands them on either to homework setting or
 * to course detail. loadData asks the lazily built UnitCoursePresenter for the unit by catalogId
 * and title. The view callback showUnitCourses fills the adapter and also builds unitCourses,
 * courseStatus and hasStudent. The header's right button reads those three fields to decide
 * between a dialog explaining why homework cannot be set and opening UnitHomeworkSettingActivity.
 * A list tap builds a BookCatalog and a CourseUpdateState for CourseCompleteActivity, and views
 * are looked up once and then kept in viewCache.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.alvodex.teacher.constants.AppConstants;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.model.BookCatalog;
import cn.alvodex.teacher.model.CourseUpdateState;
import cn.alvodex.teacher.model.HomeworkRequest;
import cn.alvodex.teacher.model.UnitCourseBean;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.views.textview.AdjustTextView;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.UnitCourseListAdapter;
import com.alvodex.teacher.ui.contract.NoticeContract;
import com.alvodex.teacher.ui.presenter2.UnitCoursePresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import rx.Observable;

/**
 * 知识点课程列表
 */
public final class UnitCourseListActivity extends BaseActivity implements NoticeContract.NoticeView {
    /**
     * courseTitle and catalogId are restored in onPreCreate only when a saved state exists;
     * otherwise loadData runs with a null title and catalogId -1.
     */
    private String courseTitle;
    private long catalogId = -1;
    /**
     * Ids of the listed courses that have a non-empty id, rebuilt by each showUnitCourses call
     * that gets a non-null list, and passed whole to UnitHomeworkSettingActivity.
     */
    private ArrayList<HomeworkRequest.CourseSelection.SingleCourse> unitCourses;
    /**
     * Becomes true once any listed course is a student course; it picks the dialog text when
     * courseStatus is NONE.
     */
    private boolean hasStudent;
    /**
     * Starts as ALL and is only ever set to NONE, so a single non-student course blocks homework
     * setting for the rest of this screen's life.
     */
    private AppConstants.SelectionMode courseStatus = AppConstants.SelectionMode.ALL;

    /**
     * Maps view ids to views for findCachedViewById.
     */
    private HashMap viewCache;

    public UnitCourseListActivity() {
        super();
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        if (savedInstanceState != null) {
            courseTitle = savedInstanceState.getString("catalogname");
            catalogId = savedInstanceState.getLong("catalogId");
        }
    }

    @Override
    public void bindEvents() {
        ((ImageButton) findCachedViewById(R.id.ib_header_back)).setOnClickListener(v -> {
            finish();
        });
        ((TextView) findCachedViewById(R.id.tv_header_right)).setOnClickListener(v -> {
            // Example: courses A (student) and B (not student) give NONE with hasStudent true, so
            // the part_course_to_submit text shows; if no course is a student course,
            // no_course_to_submit shows.
            if (courseStatus == AppConstants.SelectionMode.NONE) {
                showDialog(
                        getString(R.string.submit_homework),
                        hasStudent ? getString(R.string.part_course_to_submit) : getString(R.string.no_course_to_submit),
                        context.getResources().getString(R.string.i_known));
            } else {
                // unitCourses is null until showUnitCourses receives a non-null list, and it is
                // empty when no course had an id; both cases show the retry error instead of
                // opening the setting screen.
                if (ListU.isEmpty(unitCourses)) {
                    showError(getString(R.string.retry_by_data_error));
                } else {
                    Bundle bundle = new Bundle();
                    // This is the same key UnitHomeworkSettingActivity reads in onPreCreate.
                    bundle.putSerializable("unit_course_list", unitCourses);
                    openActivity(UnitHomeworkSettingActivity.class, bundle);
                }
            }
        });
        getAdapter().setOnItemClickListener(position -> {
            // Rejects -1 and positions past the last item; for example, with 3 items only
            // positions 0 to 2 pass.
            if (position != -1 && position <= getAdapter().getCount() - 1) {
                // Wrapping the item in an Observable lets the filter drop a null item silently and
                // sends an exception thrown while building the bundle to ErrorLogger rather than
                // letting it escape the click handler.
                Observable.just(getAdapter().getItem(position))
                        .filter(unit -> unit != null)
                        .subscribe(unit -> {
                            OnlineCourseTracker.reportStudentButtonClick("teacher_knowledge_textbook_unit_detail_button", "teacher_knowledge_textbook_unit_page");
                            Bundle bundle = new Bundle();
                            BookCatalog bookCatalog = new BookCatalog();
                            bookCatalog.setBookID(unit.getId());
                            bookCatalog.setBookName(unit.getName());
                            bookCatalog.setName(unit.getName());
                            bookCatalog.setCourse_type(unit.getCourse_type());
                            bookCatalog.setCover(unit.getCover());
                            bookCatalog.setStudent(unit.isStudent());
                            bookCatalog.setNationalKnowledge(unit.getNationalKnowledge());
                            bookCatalog.setInternationalKnowledge(unit.getInternationalKnowledge());

                            // isUpdated is whatever the presenter's checkCourse returns for this
                            // id and lastModified, and CourseCompleteActivity receives it under
                            // courseJson alongside the catalog.
                            CourseUpdateState courseState = new CourseUpdateState();
                            courseState.setCourseID(unit.getId());
                            courseState.setLastModified(unit.getLastModified());
                            courseState.setIsUpdated(getPresenter().checkCourse(courseState));
                            bundle.putSerializable("courseJson", courseState);
                            bundle.putSerializable("bookcatalog", bookCatalog);
                            bundle.putString("entry_method", "unitCourse");
                            openActivity(CourseCompleteActivity.class, bundle);
                        }, ErrorLogger.INSTANCE);
            }
        });
    }

    @Override
    protected void bindViews() {
        ((AdjustTextView) findCachedViewById(R.id.tv_header_title)).setText(courseTitle);
        ((AdjustTextView) findCachedViewById(R.id.tv_header_title)).setVisibility(View.VISIBLE);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((EasyRecyclerView) findCachedViewById(R.id.erv_unit_course)).setLayoutManager(layoutManager);
        ((EasyRecyclerView) findCachedViewById(R.id.erv_unit_course)).setProgressView(R.layout.view_progress);
        ((EasyRecyclerView) findCachedViewById(R.id.erv_unit_course)).setAdapter(getAdapter());
    }

    @Override
    protected void loadData() {
        // When there is no saved state, the defaults -1 and null are what get sent.
        getPresenter().loadUnit(catalogId, courseTitle);
    }

    @Override
    protected void initComponents() {

    }

    @Override
    public void showUnitCourses(List<UnitCourseBean> courses) {
        // Returns early when the activity is no longer alive, so no view or field is touched.
        if (!isAlive()) {
            return;
        }

        if (courses != null) {
            unitCourses = new ArrayList<>();
            for (UnitCourseBean bean : courses) {
                // Courses with an empty id are left out of unitCourses but are still added to the
                // adapter below.
                if (StringU.isNoneEmpty(bean.getId())) {
                    // 有不可选课程，则全部不可选
                    if (!bean.isStudent()) {
                        courseStatus = AppConstants.SelectionMode.NONE;
                    } else {
                        hasStudent = true;
                    }
                    HomeworkRequest.CourseSelection.SingleCourse singleCourse = new HomeworkRequest.CourseSelection.SingleCourse();
                    singleCourse.setCourseId(bean.getId());
                    unitCourses.add(singleCourse);
                }
            }

            ((TextView) findCachedViewById(R.id.tv_header_right)).setBackground(context.getResources().getDrawable(courseStatus == AppConstants.SelectionMode.NONE ? R.drawable.shape_corner_grey : R.drawable.shape_corner_yellow));
        }
        // Clearing first makes each call replace the list rather than append to it.
        getAdapter().clear();
        getAdapter().addAll(courses);
    }

    @Override
    public void showKnowledgePoint(int page) {
        AlvodexLog.printSeparatorAndMessage("当前知识点：" + page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter's subscriptions after the base class teardown.
        getPresenter().clearSubscriptions();
    }

    /**
     * kotlin lazy builds the adapter on the first getAdapter call and returns that same instance
     * afterwards, so setupRecyclerView, the click handlers and showUnitCourses all share it.
     */
    private final Lazy<UnitCourseListAdapter> adapterLazy = LazyKt.lazy(new Function0<UnitCourseListAdapter>() {
        @Override
        public UnitCourseListAdapter invoke() {
            return new UnitCourseListAdapter(context);
        }
    });

    private final UnitCourseListAdapter getAdapter() {
        return adapterLazy.getValue();
    }

    /**
     * Also built once on first use, with this activity passed in as its NoticeView.
     */
    private final Lazy<UnitCoursePresenter> presenterLazy = LazyKt.lazy(new Function0<UnitCoursePresenter>() {
        @Override
        public UnitCoursePresenter invoke() {
            return new UnitCoursePresenter(UnitCourseListActivity.this);
        }
    });

    private final UnitCoursePresenter getPresenter() {
        return presenterLazy.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_unit_course_list;
    }

    /**
     * Looks up each id with findViewById only once and keeps the result; a missing view is stored
     * as null and so is searched for again on the next call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
