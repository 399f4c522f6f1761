/*
 * Shows a two-role dialogue reading screen: the "dialog" text from the launch bundle is passed to
 * two fragment pages, role A and role B, in a pager that cannot be swiped. A radio group switches
 * between the pages. Most outside effects go out as events through OttoManager: calling students
 * on a two-finger gesture, the chosen role and a page change on each switch, a video stop when
 * closing, and an SDK resume or pause status that follows the activity lifecycle. In a remote
 * course, closing also sends a tap command to the student side. `content` must be set by `getArgs`
 * before `initView` builds the pages, or both fragments receive null.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.adapter.ViewPagerWordActivityAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.PageChangeEvent;
import com.alvodex.teacher.event.Parameter;
import com.alvodex.teacher.event.QavSdkStatusMsg;
import com.alvodex.teacher.event.StopVideo;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import com.alvodex.teacher.ui.fragment.LearningVideoDialogCosplayReadFragment;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxRadioGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 视频对话页面
 */

public class LearningVideoDialogModelActivity extends BaseActivity {

    /**
     * Holds the dialogue text read from the "dialog" extra. It stays null when `getArgs` gets no
     * bundle, and the same value is handed to both role fragments.
     */
    private String content;

    @BindView(R.id.rb_cosplay_a)
    RadioButton rbCosplayA;
    @BindView(R.id.rb_cosplay_b)
    RadioButton rbCosplayB;
    @BindView(R.id.rg_activity_title)
    RadioGroup rgActivityTitle;
    @BindView(R.id.vp_activity)
    NoSlideViewPager vpActivity;
    @BindView(R.id.ll_acitivty_content)
    LinearLayout llAcitivtyContent;

    @BindView(R.id.rl_activity)
    RelativeLayout rlActivity;
    /**
     * Set only in `finishActivity`, just before `finish()`, so the `onPause` that follows skips
     * posting a paused status.
     */
    private boolean isFinish;

    @Override
    public void getArgs(Bundle bundle) {
        if (bundle != null) {
            content = bundle.getString("dialog");
        }
    }

    @Override
    public void initView() {
        initActivityViewpager();
    }

    @Override
    public int setView() {
        return R.layout.aty_learning_video_dialog;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
    }

    @Override
    public void setListener() {
        // Down and pointer-up events reach the subscriber; the two-finger check below then decides
        // whether the students are called.
        RxView.touches(llAcitivtyContent, motionEvent -> motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN
                || motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP)
                .subscribe(motionEvent -> {
                    // Example: with two fingers down, lifting one gives ACTION_POINTER_UP with a
                    // pointer count of 2, so students are called. With three fingers the count is
                    // 3 and nothing is posted. A single ACTION_DOWN has a count of 1 and is
                    // ignored too.
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                });
        // `throttleFirst` lets only the first tap in each 800 ms window through, so quick repeated
        // taps do not run `finishActivity` several times.
        RxView.clicks(rlActivity)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> finishActivity(),throwable -> BaseException.print(throwable));
        // On subscribe this also emits the group's current checked id, so `checkRB` runs once
        // before any user tap.
        RxRadioGroup.checkedChanges(rgActivityTitle).subscribe(checkedId-> checkRB(checkedId),throwable -> BaseException.print(throwable));
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same shutdown path, so the video stop, the remote command and the
        // `isFinish` flag all happen before the default back handling.
        finishActivity();
        super.onBackPressed();
    }

    private void finishActivity() {
        OttoManager.getInstance().post(new StopVideo(-1));
        // Has an effect only in a remote course with a presenter present.
        sendFinishActivityCommand("ActivityBackgroundView");
        isFinish = true;
        finish();
    }

    /**
     * 初始化activity的viewpager
     */
    private void initActivityViewpager() {
        // Page order matters: index 0 is role A and index 1 is role B, which `checkRB` relies on.
        List<BaseWordActivityFragment> fragmentList = new ArrayList<>();
        LearningVideoDialogCosplayReadFragment learningVideoDialogCosplayReadFragmentA =
                LearningVideoDialogCosplayReadFragment.newInstance(content, "A");
        fragmentList.add(learningVideoDialogCosplayReadFragmentA);

        LearningVideoDialogCosplayReadFragment learningVideoDialogCosplayReadFragmentB =
                LearningVideoDialogCosplayReadFragment.newInstance(content, "B");
        fragmentList.add(learningVideoDialogCosplayReadFragmentB);
        ViewPagerWordActivityAdapter fragmentPagerAdapter = new ViewPagerWordActivityAdapter(getSupportFragmentManager(), fragmentList);
        vpActivity.setAdapter(fragmentPagerAdapter);
        vpActivity.setCurrentItem(0, false);
        // With swiping turned off, pages change only through the radio group in `checkRB`.
        vpActivity.setCanSlide(false);
        vpActivity.setOffscreenPageLimit(2);//预加载，都不销毁
    }

    /**
     * RadioButton的选择事件
     */
    final void checkRB(final int checkedID) {
        int current = 0;
        // Any id other than `rb_cosplay_a`, including -1 when nothing is checked, selects role B
        // (page 1).
        if (checkedID == R.id.rb_cosplay_a) {//A
            current = 0;
            changeRbStatus(rbCosplayA, rbCosplayB);
        } else {//B
            current = 1;
            changeRbStatus(rbCosplayB, rbCosplayA);
        }
        //点击A --> 0  点击B --> 1
        OttoManager.getInstance().post(new Parameter(current));
        // The role index is posted first, then the page-change event, and only then does the pager
        // move, so listeners see the new role before the page switches.
        OttoManager.getInstance().post(new PageChangeEvent());
        vpActivity.setCurrentItem(current, false);
    }

    /**
     * 改变RadioButton的色值
     *
     * @param rb_focus 选择的RB
     * @param rb_def   非选择的RB
     */
    private void changeRbStatus(RadioButton rb_focus, RadioButton rb_def) {
        rb_focus.setTextColor(getResources().getColor(R.color.white));
        rb_def.setTextColor(getResources().getColor(R.color.black_222));
    }


    /**
     * Builds a "templateAction"/"activity"/"tap" message for the given control id, tagged with the
     * current fragment index and page index. It is sent only when the course is remote and a
     * course presenter exists; otherwise nothing is sent.
     */
    public void setCommandTOStudent(String controlID) {
        if (TeacherApplication.isRemoteCourse() && CourseFragmentActivity.getCoursePresenter() != null) {
            RemoteActionMsg remoteActionMsg = new RemoteActionMsg("templateAction",
                    "activity", "tap", controlID, BaseCourseFragment.getIndex());
            remoteActionMsg.setPageIndex(CourseFragmentActivity.getPageIndex());
            CourseFragmentActivity.getCoursePresenter().sendCustomMessage(remoteActionMsg);
        }
    }

    /*发命令给学生端*/
    private void sendFinishActivityCommand(String controlId) {
        // Same guard and message shape as `setCommandTOStudent`. Called from `finishActivity` with
        // "ActivityBackgroundView" as the control id.
        if (TeacherApplication.isRemoteCourse() && CourseFragmentActivity.getCoursePresenter() != null) {
            RemoteActionMsg remoteActionMsg = new RemoteActionMsg("templateAction",
                    "activity", "tap", controlId, BaseCourseFragment.getIndex());
            remoteActionMsg.setPageIndex(CourseFragmentActivity.getPageIndex());
            CourseFragmentActivity.getCoursePresenter().sendCustomMessage(remoteActionMsg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts a resumed status on every resume, including the first display.
        postQavStatusSetting(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause caused by closing the screen skips the paused status.
        if(!isFinish){
            postQavStatusSetting(false);
        }
    }

    private void postQavStatusSetting(boolean isResume){
        QavSdkStatusMsg qavSdkStatusMsg = new QavSdkStatusMsg();
        qavSdkStatusMsg.setResume(isResume);
        OttoManager.getInstance().post(qavSdkStatusMsg);
    }

}
