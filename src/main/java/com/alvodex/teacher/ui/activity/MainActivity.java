/*
 * Builds the three-tab home on BMainActivity: registerTabs supplies the tab models, onTabSelected
 * adds each tab's fragment on demand and toggles visibility, and loadData starts the presenter's
 * setup work. The presenter reports back through the LessonView callbacks, which mostly forward
 * data to indexFragment when it exists, so results that arrive before the course tab is created
 * are dropped. Otto subscribers update the class-tab badge and handle logout, and teacherReady
 * makes sure the session start in onTeacherReady runs once.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.event.LogoutInfo;
import cn.alvodex.teacher.model.Advertisement;
import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.CourseTypeBean;
import cn.alvodex.teacher.model.Preference;
import cn.alvodex.teacher.model.TeachingCourse;
import cn.alvodex.teacher.service.DownloadService;
import cn.alvodex.teacher.ui.activity.BAdvertisementActivity;
import cn.alvodex.teacher.ui.activity.BMainActivity;
import cn.selvonia.android.view.navigationtabbar.NavigationTabBar;

import com.alvodex.teacher.R;
import com.alvodex.teacher.event.IntHolder;
import com.alvodex.teacher.event.StringHolder;
import com.alvodex.teacher.model.CourseOfStudy;
import com.alvodex.teacher.ui.fragment.CIndexFragment;
import com.alvodex.teacher.ui.fragment.ClassFragment;
import com.alvodex.teacher.ui.fragment.PersonFragment;
import com.alvodex.teacher.ui.presenter2.MainPresenter;
import com.alvodex.teacher.ui.view.LessonView;
import com.alvodex.teacher.utils.tools.ServiceU;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：底部三个tab（课程、班级、我的）。It is the view of ui.presenter2.MainPresenter, which
 * loads the preference, the course catalog, the classes and the notifications; the course data
 * goes on to the home tab. A logout anywhere brings the user back to login.
 */
public class MainActivity extends BMainActivity implements LessonView {

    /**
     * 偏好设置页的请求码
     */
    private static final int REQUEST_PREFERENCE = 1;
    /**
     * The class tab carries the badge of the friend applications.
     */
    private static final int TAB_CLASS = 1;

    /**
     * 班级列表，布置作业时由教材同步页读取。
     */
    public List<ClassItem> classItems = new ArrayList<>();
    /**
     * Set together with classItems in showChoices; it lets readers tell an empty class list apart
     * from one not yet loaded.
     */
    public boolean classItemsLoaded = false;

    /**
     * Assigned in initComponents; every call below goes through it, so initComponents must run
     * before loadData and the public sync methods.
     */
    MainPresenter homePresenter;
    /**
     * Each tab fragment stays null until its tab is first selected.
     */
    private CIndexFragment indexFragment;
    private ClassFragment classFragment;
    private PersonFragment personFragment;
    /**
     * Latch for onTeacherReady: both the cached and the loaded callbacks may fire, and it keeps
     * the session start to one run per activity instance.
     */
    private boolean teacherReady = false;

    @Override
    protected void initComponents() {
        super.initComponents();
        homePresenter = new MainPresenter(this);
    }

    @Override
    protected void registerTabs() {
        tabModels.add(new NavigationTabBar.Model(ContextCompat.getDrawable(this, R.drawable.icon_tab_course), getString(R.string.course)));
        tabModels.add(new NavigationTabBar.Model(ContextCompat.getDrawable(this, R.drawable.icon_tab_class), getString(R.string.title_class)));
        tabModels.add(new NavigationTabBar.Model(ContextCompat.getDrawable(this, R.drawable.icon_tab_person), getString(R.string.title_person)));
    }

    /**
     * Each tab page is added on its first selection and then only shown or hidden.
     */
    @Override
    protected void onTabSelected(int index) {
        // All three pages are hidden first, then only the chosen one is added or shown, so exactly
        // one tab page is visible after the commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideTab(transaction, indexFragment);
        hideTab(transaction, classFragment);
        hideTab(transaction, personFragment);
        if (index == TAB_CLASS) {
            if (classFragment == null) {
                classFragment = ClassFragment.newInstance();
                transaction.add(R.id.fl_main_content, classFragment);
            } else {
                transaction.show(classFragment);
            }
        } else if (index == 2) {
            if (personFragment == null) {
                personFragment = PersonFragment.newInstance();
                transaction.add(R.id.fl_main_content, personFragment);
            } else {
                transaction.show(personFragment);
            }
        } else {
            if (indexFragment == null) {
                indexFragment = CIndexFragment.newInstance();
                transaction.add(R.id.fl_main_content, indexFragment);
            } else {
                transaction.show(indexFragment);
            }
        }
        // commitAllowingStateLoss lets a tab switch go through even after the activity state has
        // been saved, at the cost of losing this change if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    private void hideTab(FragmentTransaction transaction, Fragment tab) {
        if (tab != null) {
            transaction.hide(tab);
        }
    }

    @Override
    protected void loadData() {
        // Four independent calls to the presenter; none of them loads the course data, which waits
        // for syncNetwork.
        homePresenter.copyTtsFiles();
        homePresenter.initTencentIm();
        homePresenter.syncNotifications();
        homePresenter.checkActivity();
    }

    /**
     * 同步网络数据：教材偏好和课程目录、班级、各类课程数。Called by the teaching-sync page once
     * its view exists.
     */
    public void syncNetwork() {
        homePresenter.loadLocalPreference();
        homePresenter.loadGrades();
        homePresenter.loadCoursesOfStudy();
    }

    /**
     * 重新加载课程目录
     */
    public void reloadCourses() {
        homePresenter.loadCatalog();
    }

    /**
     * 偏好设置已保存：重新获取偏好和课程目录。
     */
    public void onPreferencesSaved() {
        homePresenter.loadPreference();
        homePresenter.loadCatalog();
    }

    /**
     * 登录环信
     */
    public void loginEMChat() {
        homePresenter.loginChat();
    }

    /**
     * 班级tab的角标；0 hides it.
     */
    public void setNotificationBadge(int count) {
        // tabModels is filled in registerTabs in add order, so index 1 is the class tab's model.
        NavigationTabBar.Model model = tabModels.get(TAB_CLASS);
        if (count > 0) {
            // A count of 5 shows the badge title 5; 0 or a negative count hides the badge.
            model.setBadgeTitle(String.valueOf(count));
            model.showBadge();
        } else {
            model.hideBadge();
        }
    }

    /**
     * Teacher info is at hand (cached or just loaded): statistics, push binding, chat login and
     * the download of the next two days' lessons start once per screen.
     */
    private void onTeacherReady() {
        if (teacherReady) {
            return;
        }
        // Set before the calls below, so any later onTeacherInfoCached or onTeacherInfoLoaded
        // returns at the check above.
        teacherReady = true;
        sendQueueConfig();
        // presenter is the base class's field here, not homePresenter.
        presenter.bindDevice();
        loginEMChat();
        if (!ServiceU.isServiceRunning(context, DownloadService.class)) {
            startService(new Intent(context, DownloadService.class));
        }
    }

    /**
     * Cached info and fresh info both lead to onTeacherReady; whichever arrives first starts the
     * session work.
     */
    @Override
    public void onTeacherInfoCached() {
        onTeacherReady();
    }

    @Override
    public void onTeacherInfoLoaded() {
        onTeacherReady();
    }

    @Override
    public void setOcrPermission(boolean ocrPermission) {
        if (indexFragment != null) {
            indexFragment.setOcrPermission(ocrPermission);
        }
    }

    @Override
    public void showNoData(String message) {
        // Empty results are shown with the same error display as failures.
        showError(message);
    }

    /**
     * 未设置偏好：打开偏好设置
     */
    @Override
    public void showNothing() {
        Intent intent = new Intent(context, PreferenceSettingActivity.class);
        // The "isfistlogin" extra becomes PreferenceSettingActivity's firstPreference flag, which
        // it passes on when saving.
        intent.putExtra("isfistlogin", true);
        // A RESULT_OK reply comes back to onActivityResult, which refreshes the preference and the
        // catalog.
        startActivityForResult(intent, REQUEST_PREFERENCE);
    }

    @Override
    public void showBook(Preference book) {
        if (indexFragment != null) {
            indexFragment.showPreference(book);
        }
    }

    /**
     * The course details are not requested from this screen.
     */
    @Override
    public void showCourse(TeachingCourse course) {

    }

    /**
     * 活动广告
     */
    @Override
    public void showLessonPlan(Advertisement plan) {
        Intent intent = new Intent(context, BAdvertisementActivity.class);
        // The Advertisement travels in the Intent extra "ad", so it must be Parcelable or
        // Serializable for putExtra to accept it.
        intent.putExtra("ad", plan);
        startActivity(intent);
    }

    @Override
    public void showUnit(CourseTypeBean unit) {
        if (indexFragment != null) {
            indexFragment.setCourse(unit);
        }
    }

    @Override
    public void showUnits(List<CourseTypeBean> units) {
        if (indexFragment != null) {
            indexFragment.showCourseTypes(units);
        }
    }

    @Override
    public void showLessons(List<CourseOfStudy> lessons) {
        if (indexFragment != null) {
            indexFragment.showCourseCounts(lessons);
        }
    }

    @Override
    public void showChoices(List<ClassItem> choices) {
        // The presenter's list is kept by reference, replacing the initial empty list.
        classItems = choices;
        classItemsLoaded = true;
    }

    @Override
    public void showLoadingView() {
        showMessage(getString(R.string.loading));
    }

    @Override
    public void hideLoadingView() {
        dismissDialog();
    }

    /**
     * The pages keep what they show while the preference loads again.
     */
    @Override
    public void showRetry() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super hands the results of the tab pages' own requests on to them.
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes still reach super above; only a saved preference triggers
        // onPreferencesSaved.
        if (requestCode == REQUEST_PREFERENCE && resultCode == RESULT_OK) {
            onPreferencesSaved();
        }
    }

    /**
     * 好友申请数（通知同步后）
     */
    @Subscribe
    public void onNotificationCount(IntHolder holder) {
        setNotificationBadge(holder.getCount());
    }

    /**
     * 班级页已处理该类通知
     */
    @Subscribe
    public void onNotificationConsumed(StringHolder holder) {
        // The string names the kind of notification to drop; the badge is then cleared outright
        // rather than recounted.
        homePresenter.removeNotifications(holder.getValue());
        setNotificationBadge(0);
    }

    /**
     * 退出登录：the application finishes every other screen, then login opens and this one closes.
     */
    @Subscribe
    public void onLogout(LogoutInfo logoutInfo) {
        // Tracking, device unbinding and session reset run before the application-wide logout,
        // while this screen is still alive.
        trackLogout(logoutInfo.getLogoutType());
        presenter.unbindDevice();
        resetSession();
        CustomApplication.getInstance().logout();
        openActivity(LoginActivity.class, true);
    }

    @Override
    protected void onDestroy() {
        presenter.endSession();
        super.onDestroy();
    }
}
