/*
 * Keeps up to three child fragments in one container and switches among them from the radio group.
 * showPage hides every page that exists, closes the pickers of the pages being left, and then
 * either adds the chosen page on first use or shows it again. Pages are created lazily, so each
 * field stays null until its tab is first picked, and the setters called by the host forward data
 * only to pages that exist, some only once that page has its view. The course types and counts are
 * also stored, so a course page created later starts from the latest lists.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.alvodex.teacher.model.CourseTypeBean;
import cn.alvodex.teacher.model.Preference;
import cn.alvodex.teacher.ui.fragment.BIndexFragment;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.CourseOfStudy;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页（课程tab）：教材同步、口语测评、更多课程三个子页面，由顶部的单选按钮切换。
 * The data comes from MainActivity, the view of ui.presenter2.MainPresenter, which hands the
 * preference, the textbook course and the course types/counts on to the sub-pages.
 */
public class CIndexFragment extends BIndexFragment {

    @BindView(R.id.rg_c_index)
    RadioGroup rgCIndex;

    /**
     * Each page is null until its tab is first chosen and is never set back to null here.
     */
    private TeachingSyncFragment teachingSyncFragment;
    private OralFragment oralFragment;
    private MainCourseFragment mainCourseFragment;
    /**
     * Kept for the course page, which may be created after the lists arrive.
     */
    private List<CourseTypeBean> courseTypes = new ArrayList<>();
    private List<CourseOfStudy> courseOfStudies = new ArrayList<>();

    /**
     * The bundle is empty, and readArguments reads nothing from it.
     */
    public static CIndexFragment newInstance() {
        Bundle args = new Bundle();
        CIndexFragment fragment = new CIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void readArguments(Bundle arg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_c_index;
    }

    @Override
    protected void bindData() {
        // Shows whichever page the group has checked when the view is bound; with nothing checked,
        // id -1 falls through to the sync page.
        showPage(rgCIndex.getCheckedRadioButtonId());
    }

    @Override
    protected void bindListeners() {
        // Every later change of the checked button goes through the same showPage.
        rgCIndex.setOnCheckedChangeListener((group, checkedId) -> showPage(checkedId));
    }

    @Override
    public void initListeners() {

    }

    /**
     * Pages are added once and then shown or hidden, so each keeps its state between switches.
     */
    private void showPage(int checkedId) {
        // All changes go into one transaction, so the hiding and the showing take effect together.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hidePage(transaction, teachingSyncFragment);
        hidePage(transaction, oralFragment);
        // Hiding all three first leaves only the chosen page visible after the commit, even when
        // the same tab is picked again.
        hidePage(transaction, mainCourseFragment);
        // The pickers sit on the activity's content view, over every page: they close with their page.
        closePickers(checkedId);
        // Picking the oral tab a second time only shows the instance made the first time.
        if (checkedId == R.id.rb_c_index_oral) {
            if (oralFragment == null) {
                oralFragment = OralFragment.Companion.newInstance();
                transaction.add(R.id.fl_c_index, oralFragment);
            } else {
                transaction.show(oralFragment);
            }
        } else if (checkedId == R.id.rb_c_index_course) {
            if (mainCourseFragment == null) {
                // Created with the lists held now; later lists reach it through showCourseTypes
                // and showCourseCounts.
                mainCourseFragment = MainCourseFragment.factory.create(courseTypes, courseOfStudies);
                transaction.add(R.id.fl_c_index, mainCourseFragment);
            } else {
                transaction.show(mainCourseFragment);
            }
        } else {
            // Any other id, including rb_c_index_sync and -1, selects the teaching-sync page.
            if (teachingSyncFragment == null) {
                teachingSyncFragment = TeachingSyncFragment.Factory.createInstance();
                transaction.add(R.id.fl_c_index, teachingSyncFragment);
            } else {
                transaction.show(teachingSyncFragment);
            }
        }
        // Allows the commit after the state has been saved, at the cost that the change may be
        // lost on restore, instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    private void closePickers(int shownId) {
        // Leaving the oral tab calls its refresh; staying on it does not.
        if (oralFragment != null && shownId != R.id.rb_c_index_oral) {
            oralFragment.refresh();
        }
        // Any id other than the sync tab, -1 included, dismisses the sync picker; so with -1 the
        // sync page is shown but its picker is closed.
        if (teachingSyncFragment != null && shownId != R.id.rb_c_index_sync) {
            teachingSyncFragment.dismissPicker();
        }
    }

    /**
     * Another bottom tab is shown: no page of this one keeps its picker open.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // View.NO_ID matches no tab, so every page that exists closes its picker.
            closePickers(View.NO_ID);
        }
    }

    private void hidePage(FragmentTransaction transaction, Fragment page) {
        if (page != null) {
            transaction.hide(page);
        }
    }

    /**
     * 教材偏好：shown on the teaching-sync page once its view exists.
     */
    public void showPreference(Preference preference) {
        // Dropped when the sync page or its view does not exist yet; nothing stores it for later.
        if (teachingSyncFragment != null && teachingSyncFragment.getView() != null) {
            teachingSyncFragment.showBookDetail(preference);
        }
    }

    /**
     * 教材类课程：the teaching-sync page switches its book list to it.
     */
    public void setCourse(CourseTypeBean course) {
        // Forwarded without a view check, unlike showPreference, and dropped if the page was never
        // created.
        if (teachingSyncFragment != null) {
            teachingSyncFragment.setCourse(course);
        }
    }

    public void setOcrPermission(boolean ocrPermission) {
        if (teachingSyncFragment != null) {
            // Passes the permission as the visibility flag of the sync page's radio group; dropped
            // if that page does not exist.
            teachingSyncFragment.setRadioGroupVisible(ocrPermission);
        }
    }

    /**
     * 更多课程：the course types, shown at once when the course page has its view.
     */
    public void showCourseTypes(List<CourseTypeBean> types) {
        // Stored by reference, not copied, so a course page created later starts with this list.
        courseTypes = types;
        // A page that has no view yet skips the update here.
        if (mainCourseFragment != null && mainCourseFragment.getView() != null) {
            mainCourseFragment.setCourseTypes(types);
        }
    }

    /**
     * 各类课程的课程数
     */
    public void showCourseCounts(List<CourseOfStudy> studies) {
        // Stored the same way for a later page, and forwarded only when the page has its view.
        courseOfStudies = studies;
        if (mainCourseFragment != null && mainCourseFragment.getView() != null) {
            mainCourseFragment.updateCourseCounts(studies);
        }
    }
}
