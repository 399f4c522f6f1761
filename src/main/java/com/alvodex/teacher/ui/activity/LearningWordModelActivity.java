/*
 * Builds a three-page word lesson screen whose pages cannot be swiped: page 0 spells a sentence
 * when modelType is "grammer" and spells the word otherwise, page 1 reads it and page 2 recites
 * it. All three pages are built from the strings read in getArgs, so getArgs must run before
 * initView. Radio buttons in the title pick the page; each pick is sent to the remote course when
 * one is active and is then posted as a PageChangeEvent. Tapping the outer layout or pressing back
 * stops video, tells the remote side and closes the screen. onResume and onPause post a QAV SDK
 * resume or pause status, except for the pause that follows finishActivity.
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
import com.alvodex.teacher.event.QavSdkStatusMsg;
import com.alvodex.teacher.event.StopVideo;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import com.alvodex.teacher.ui.fragment.LearningArticleActivitySpellSentenceFragment;
import com.alvodex.teacher.ui.fragment.LearningWordActivityReadFragment;
import com.alvodex.teacher.ui.fragment.LearningWordActivityReciteFragment;
import com.alvodex.teacher.ui.fragment.LearningWordActivitySpellFragment;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxRadioGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 学习单词的主页面，包括三个不同的模块，拼写，认读，复习.
 */
public class LearningWordModelActivity extends BaseActivity {

    @BindView(R.id.rg_activity_title)
    RadioGroup rgActivityTitle;
    @BindView(R.id.vp_activity)
    NoSlideViewPager vpActivity;
    @BindView(R.id.ll_acitivty_content)
    LinearLayout llAcitivtyContent;
    @BindView(R.id.rb_spell)
    RadioButton rbSpell;
    @BindView(R.id.rl_activity)
    RelativeLayout rlActivity;
    private String words;    //拼写的单词
    private String splitWords;    //拼写的单词，中间有点隔开
    /**
     * Only "grammer" selects sentence spelling and sets the spell button to the sentence label;
     * any other value selects word spelling.
     */
    private String modelType;
    /**
     * Set only by finishActivity, just before finish(), so the onPause that follows a close posts
     * no pause status.
     */
    private boolean isFinish;

    @Override
    public void getArgs(Bundle args) {
        // With no arguments all three strings stay null, and the fragments are created with null
        // text.
        if (args != null) {
            words = args.getString("word");
            splitWords = args.getString("split_word");
            modelType = args.getString("modelType");
        }
    }

    @Override
    public void initView() {

        TeacherApplication.addAty(this);
        List<BaseWordActivityFragment> fragmentList = new ArrayList<BaseWordActivityFragment>();

        // The order fragments are added in must match the indices used by checkRB: spelling 0,
        // reading 1, reciting 2.
        if (StringU.equals(modelType, "grammer")) {
            LearningArticleActivitySpellSentenceFragment spellSentenceFragment = LearningArticleActivitySpellSentenceFragment.newInstance
                    (splitWords);
            fragmentList.add(spellSentenceFragment);
            rbSpell.setText(getResources().getString(R.string.spell_sentence));
        } else {
            LearningWordActivitySpellFragment spellFragment = LearningWordActivitySpellFragment.newInstance(words, splitWords);
            fragmentList.add(spellFragment);
            rbSpell.setText(getResources().getString(R.string.spell));

        }

        LearningWordActivityReadFragment readFragment = LearningWordActivityReadFragment.newInstance(words);
        fragmentList.add(readFragment);
        LearningWordActivityReciteFragment reciteFragment = LearningWordActivityReciteFragment.newInstance(words);
        fragmentList.add(reciteFragment);
        ViewPagerWordActivityAdapter fragmentPagerAdapter = new ViewPagerWordActivityAdapter(getSupportFragmentManager(),
                fragmentList);
        vpActivity.setAdapter(fragmentPagerAdapter);
        // Opens on the spelling page without animation. With sliding turned off, only checkRB
        // changes the page.
        vpActivity.setCurrentItem(0, false);
        vpActivity.setCanSlide(false);
    }

    @Override
    public int setView() {
        return R.layout.aty_learn_word;
    }

    @Override
    public void setListener() {
        RxView.clicks(llAcitivtyContent)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(
                        aVoid -> {

                        },
                        throwable -> BaseException.print(throwable));

        // throttleFirst passes only the first click in each 800 ms window, so a quick double tap
        // runs finishActivity once.
        RxView.clicks(rlActivity)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(
                        aVoid -> {
                            finishActivity();
                        },
                        throwable -> BaseException.print(throwable));
        // RxBinding emits the currently checked id as soon as this subscribes, so checkRB runs
        // once right away. That first run moves the pager and sends the selection to the remote
        // side.
        RxRadioGroup.checkedChanges(rgActivityTitle)
                .subscribe(checkedId -> checkRB(checkedId),
                        throwable -> BaseException.print(throwable));

        // two-finger release calls the students
        llAcitivtyContent.setOnTouchListener((v, event) -> {
            // The masked action is ACTION_POINTER_UP when either pointer lifts while exactly two
            // are down.
            if (event.getPointerCount() == 2) {
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                    OttoManager.getInstance().post(new CallStudents());
                }
            }
            // Returning true on ACTION_DOWN keeps the rest of the gesture, including later
            // pointer-up events, coming to this listener.
            return true;
        });
    }

    /**
     * Maps the checked button to a page. rb_spell gives 0 and rb_read gives 1; any other id gives
     * 2. For example, checking rb_read sends option 1 and moves the pager to page 1. The remote
     * message goes out before the local page changes.
     */
    final void checkRB(int checkedID) {
        int currentIndex;
        if (checkedID == R.id.rb_spell) {
            currentIndex = 0;
            sendActivityOption(0);
        } else if (checkedID == R.id.rb_read) {
            currentIndex = 1;
            sendActivityOption(1);
        } else {
            currentIndex = 2;
            sendActivityOption(2);
        }
        vpActivity.setCurrentItem(currentIndex, false);
        // Posted after setCurrentItem, so listeners see the new page already selected.
        OttoManager.getInstance().post(new PageChangeEvent());
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    /**
     * Stops video and notifies the remote side before closing. isFinish is set before finish() so
     * the later onPause skips its pause status.
     */
    private void finishActivity() {
        OttoManager.getInstance().post(new StopVideo(-1));
        sendFinishActivityCommand("ActivityBackgroundView");
        isFinish = true;
        finish();
    }

    private void sendFinishActivityCommand(String controlName) {
        // Sends only during a remote course with a live presenter. The message carries the current
        // fragment index and the course page index, naming the tapped control.
        if(TeacherApplication.isRemoteCourse() && CourseFragmentActivity.getCoursePresenter() != null) {
            RemoteActionMsg remoteActionMsg = new RemoteActionMsg("templateAction",
                    "activity", "tap", controlName, BaseCourseFragment.getIndex());
            remoteActionMsg.setPageIndex(CourseFragmentActivity.getPageIndex());
            CourseFragmentActivity.getCoursePresenter().sendCustomMessage(remoteActionMsg);
        }
    }


    @Override
    public void onBackPressed() {
        // finishActivity runs first so video stops and the remote command goes out before the
        // default back handling.
        finishActivity();
        super.onBackPressed();
    }

    private void sendActivityOption(int index) {
        // Same guard as sendFinishActivityCommand; index is the page chosen in checkRB.
        if (TeacherApplication.isRemoteCourse() && CourseFragmentActivity.getCoursePresenter() != null) {
            RemoteActionMsg remoteActionMsg = new RemoteActionMsg("templateAction",
                    "activity", "selectOptions", "ActivityOptionControl",
                    BaseCourseFragment.getIndex(), index);
            remoteActionMsg.setPageIndex(CourseFragmentActivity.getPageIndex());
            CourseFragmentActivity.getCoursePresenter().sendCustomMessage(remoteActionMsg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        postQavStatusSetting(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An ordinary pause, such as leaving the app, posts a pause status. A pause caused by
        // finishActivity does not.
        if(!isFinish) {
            postQavStatusSetting(false);
        }
    }

    private void postQavStatusSetting(boolean isResume) {
        QavSdkStatusMsg statusMsg = new QavSdkStatusMsg();
        statusMsg.setResume(isResume);
        OttoManager.getInstance().post(statusMsg);
    }


}
