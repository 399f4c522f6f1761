/*
 * Shows an article activity as a pager of one or two fragments, a spell-sentence page and a
 * read-sentence page, switched by a radio group. initView builds the pager from the article
 * string, and setListener wires a two-finger call gesture, a background tap that closes the
 * screen, and tab changes. Tab changes and closing post events over OttoManager and, in a remote
 * course, send RemoteActionMsg messages through the course presenter. onResume and onPause post
 * the QAV status, and isFinish suppresses the paused status once the screen is closing.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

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
import com.alvodex.teacher.ui.fragment.LearningArticleActivityReadSentenceFragment;
import com.alvodex.teacher.ui.fragment.LearningArticleActivitySpellSentenceFragment;
import com.alvodex.teacher.utils.tools.CourseU;
import cn.selvonia.commons.tools.ListU;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxRadioGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LearningArticleModelActivity extends BaseActivity {

    @BindView(R.id.rb_spell_sentence)
    RadioButton rbSpellSentence;
    @BindView(R.id.rb_read)
    RadioButton rbRead;
    @BindView(R.id.rg_activity_title)
    RadioGroup rgActivityTitle;
    @BindView(R.id.vp_activity)
    NoSlideViewPager vpActivity;
    @BindView(R.id.rl_activity)
    RelativeLayout rlActivity;
    @BindView(R.id.btn_read)
    Button btnRead;
    @BindView(R.id.ll_acitivty_content)
    LinearLayout llAcitivtyContent;
    String content;
    private boolean isFinish;
    /**
     * When true, the spell-sentence page is never built, even for content with several sentences.
     */
    private boolean hideSpell;

    @Override
    public void getArgs(Bundle args) {
        if (args == null) {
            return;
        }
        content = args.getString("article");
        // A missing hide_spell key reads as false.
        hideSpell=args.getBoolean("hide_spell");
    }

    @Override
    public void initView() {
        initActivityViewpager();
    }

    @Override
    public void setListener() {
        // The predicate consumes every touch on the content area. getActionMasked() drops the
        // pointer-index bits, so this matches when either finger lifts while two are down.
        RxView.touches(llAcitivtyContent, motionEvent -> true).subscribe(motionEvent -> {
            //两只手指一起
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, throwable -> BaseException.print(throwable));
        // Tapping the background finishes the screen; repeat taps within 500 ms are ignored, so
        // finishActivity and its remote message run once per burst.
        RxView.clicks(rlActivity)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                        avoid -> {
                            finishActivity();
                        },
                        throwable -> BaseException.print(throwable)
                );

        // RxBinding emits the currently checked id as soon as this subscribes, so checkRB also
        // runs once at startup, resetting the pager and posting PageChangeEvent.
        RxRadioGroup.checkedChanges(rgActivityTitle)
                .subscribe(
                        checkedId -> {
                            checkRB(checkedId);
                        },
                        throwable -> BaseException.print(throwable)
                );
    }

    private void initActivityViewpager() {
        List<String> result = CourseU.stringToList(content);
        // Nothing is built when the parsed list is empty, and the pager is left without an
        // adapter.
        if (ListU.isEmpty(result)) {
            return;
        }
        List<BaseWordActivityFragment> fragments = new ArrayList<>();
        // With one sentence or hideSpell set, the tabs are hidden, the read button is shown and
        // the pager holds only the read fragment, at index 0. Otherwise the spell fragment takes
        // index 0 and the read fragment index 1, matching the indices in checkRB.
        if (result.size() <= 1||hideSpell) {
            rgActivityTitle.setVisibility(View.GONE);
            btnRead.setVisibility(View.VISIBLE);
        } else {
            rgActivityTitle.setVisibility(View.VISIBLE);
            btnRead.setVisibility(View.GONE);
            // The spell fragment receives the sentences re-serialized to JSON by GsonU, while the
            // read fragment below receives the raw content string.
            LearningArticleActivitySpellSentenceFragment activitySpellSentenceFragment = LearningArticleActivitySpellSentenceFragment.newInstance(GsonU.string(CourseU.stringToList(content)));
            fragments.add(activitySpellSentenceFragment);
        }

        LearningArticleActivityReadSentenceFragment activityReadSentenceFragment = LearningArticleActivityReadSentenceFragment.newInstance(content);
        fragments.add(activityReadSentenceFragment);

        ViewPagerWordActivityAdapter courseAdapter = new ViewPagerWordActivityAdapter(getSupportFragmentManager(), fragments);
        vpActivity.setAdapter(courseAdapter);
        // Starts on the first page without animation; setCanSlide(false) leaves page changes to
        // the radio group.
        vpActivity.setCurrentItem(0, false);
        vpActivity.setCanSlide(false);
    }

    /**
     * Maps the checked radio id to a pager index. rb_read gives 1, turning rbRead white and
     * rbSpellSentence black_222, and rb_spell_sentence gives 0. Any other id, such as -1 when
     * nothing is checked, keeps index 0 and leaves the colors unchanged. The index is then shown
     * in the pager, announced locally and sent to the remote side.
     */
    final void checkRB(int checkedID) {
        int index = 0;
        if (checkedID == R.id.rb_spell_sentence) {
            index = 0;
            changeRbStatus(rbSpellSentence, rbRead);
        } else if (checkedID == R.id.rb_read) {
            index = 1;
            changeRbStatus(rbRead, rbSpellSentence);
        }
        vpActivity.setCurrentItem(index, false);
        OttoManager.getInstance().post(new PageChangeEvent());

        //老师端事件
        sendTapCustomMessage(index);
    }

    private void changeRbStatus(RadioButton rb_focus, RadioButton rb_def) {
        rb_focus.setTextColor(getResources().getColor(R.color.white));
        rb_def.setTextColor(getResources().getColor(R.color.black_222));
    }

    @Override
    public int setView() {
        return R.layout.aty_learning_article;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume posts a QavSdkStatusMsg with resume set to true.
        postQavStatusSetting(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isFinish) {
            postQavStatusSetting(false);
        }
    }

    private void postQavStatusSetting(boolean isResume) {
        QavSdkStatusMsg msg = new QavSdkStatusMsg();
        msg.setResume(isResume);
        OttoManager.getInstance().post(msg);
    }

    /**
     * 结束界面逻辑封装
     */
    private void finishActivity() {
        // Order: stop video, tell the remote side, set the flag and the result, then finish.
        OttoManager.getInstance().post(new StopVideo(-1));
        // ActivityBackgroundView is the control name sent in the remote tap message.
        sendFinishActivityCommand("ActivityBackgroundView");
        // Set before finish() so that the onPause caused by finishing does not post a paused
        // status.
        isFinish = true;
        setResult(RESULT_OK);
        finish();
    }

    private void sendFinishActivityCommand(String controlName) {
        // Nothing is sent outside a remote course or while the course presenter is null. The
        // message carries the current course fragment index and page index, read from static
        // accessors.
        if (!TeacherApplication.isRemoteCourse()) return;
        if (CourseFragmentActivity.getCoursePresenter() == null) return;
        RemoteActionMsg msg = new RemoteActionMsg("templateAction", "activity", "tap", controlName, BaseCourseFragment.getIndex());
        msg.setPageIndex(CourseFragmentActivity.getPageIndex());
        CourseFragmentActivity.getCoursePresenter().sendCustomMessage(msg);
    }

    /**
     * 发送选项切换消息
     */
    public void sendTapCustomMessage(Object parameter) {
        if (TeacherApplication.isRemoteCourse()) {
            if (CourseFragmentActivity.getCoursePresenter() == null) return;
            // Uses the same guard and addressing as sendFinishActivityCommand, but sends a
            // selectOptions action on ActivityOptionControl whose parameter is the pager index
            // from checkRB, 0 or 1.
            RemoteActionMsg msg = new RemoteActionMsg("templateAction", "activity", "selectOptions", "ActivityOptionControl", BaseCourseFragment.getIndex());
            msg.setPageIndex(CourseFragmentActivity.getPageIndex());
            msg.setParameter(parameter);
            CourseFragmentActivity.getCoursePresenter().sendCustomMessage(msg);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as a background tap, including StopVideo, the remote
        // finish message and RESULT_OK.
        finishActivity();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        setResult(RESULT_OK);
        super.onDestroy();
    }
}
