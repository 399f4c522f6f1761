/*
 * Builds a non-swipeable pager from a JSON list of DialogActorBean read under the "dialog" key: a
 * spelling page for each of the first two entries whose parsed list holds two or more strings,
 * then one cosplay page. A radio group picks the page and broadcasts the chosen index on the Otto
 * bus. A two-finger lift on the content area posts CallStudents. A throttled tap on the outer
 * layout, or back, stops video, tells remote students the activity ended and finishes. Resume and
 * pause post QavSdkStatusMsg, as in the expression page.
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
import com.alvodex.teacher.event.Parameter;
import com.alvodex.teacher.event.QavSdkStatusMsg;
import com.alvodex.teacher.event.StopVideo;
import com.alvodex.teacher.model.DialogActorBean;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.ui.commons.BaseWordActivityFragment;
import com.alvodex.teacher.ui.fragment.LearningPicDialogActivityCosplayFragment;
import com.alvodex.teacher.ui.fragment.LearningPicDialogActivitySpellSentenceFirFragment;
import com.alvodex.teacher.utils.tools.CourseU;
import cn.selvonia.commons.tools.ListU;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxRadioGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LearningPicDialogModelActivity extends BaseActivity {

    @BindView(R.id.rb_spell_sentence_fir)
    RadioButton rbSpellSentenceFir;
    @BindView(R.id.rb_spell_sentence_sec)
    RadioButton rbSpellSentenceSec;
    @BindView(R.id.rb_cosplay)
    RadioButton rbCosplay;
    @BindView(R.id.rg_activity_title)
    RadioGroup rgActivityTitle;
    @BindView(R.id.vp_activity)
    NoSlideViewPager vpActivity;
    @BindView(R.id.ll_acitivty_content)
    LinearLayout llAcitivtyContent;
    @BindView(R.id.rl_activity)
    RelativeLayout rlActivity;
    @BindView(R.id.btn_cosplay)
    Button btnCosplay;
    @BindView(R.id.rl_inside)
    RelativeLayout rlInside;


    /**
     * Number of spelling pages added, from 0 to 2; it decides which radio buttons stay visible.
     */
    private int spellCount;
    private String content;
    /**
     * Stays null when no bundle arrives; initActivityViewpager reads entries 0 and 1, so it needs
     * at least two entries.
     */
    private List<DialogActorBean> dialogActorBeans;
    private boolean isFinish;

    @Override
    public void getArgs(Bundle bundle) {
        if (bundle != null) {
            content = bundle.getString("dialog");
            // The raw JSON in content is kept as well, because the cosplay page receives the whole
            // string.
            dialogActorBeans = (List<DialogActorBean>) GsonU.convert(content, new TypeToken<List<DialogActorBean>>() {
            }.getType());
        }
    }

    @Override
    public void initView() {
        initActivityViewpager();
    }

    @Override
    public int setView() {
        return R.layout.aty_learning_pic_dialog;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
    }

    @Override
    public void setListener() {
        // The filter passes only ACTION_DOWN and ACTION_POINTER_UP. CallStudents fires only on a
        // pointer-up while exactly two pointers are counted, including the one lifting: two
        // fingers down and one lifted gives count 2 and posts, while three fingers with one lifted
        // gives 3 and does nothing.
        RxView.touches(llAcitivtyContent, motionEvent -> motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN || motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP)
                .subscribe(motionEvent -> {
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                }, throwable -> {
                    BaseException.print(throwable);
                });
        // throttleFirst passes the first click and drops further clicks for 800 ms, so a quick
        // double tap sends one stop-video and one remote close.
        RxView.clicks(rlActivity).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> finishActivity(), throwable -> {
            BaseException.print(throwable);
        });
        // Each emitted checked id goes to checkRB, which posts events and moves the pager.
        RxRadioGroup.checkedChanges(rgActivityTitle).subscribe(checkedId -> checkRB(checkedId), throwable -> {
            BaseException.print(throwable);
        });
    }

    @Override
    public void onBackPressed() {
        // finishActivity runs before the default back handling, so the stop-video and remote close
        // messages go out first.
        finishActivity();
        super.onBackPressed();
    }

    private void finishActivity() {
        OttoManager.getInstance().post(new StopVideo(-1));
        sendFinishActivityCommand("ActivityBackgroundView");

        // Set before finish() so that the following onPause does not post the paused status.
        isFinish = true;
        finish();
    }

    /**
     * 告诉房间内的学生,这个Activity结束了
     */
    private void sendFinishActivityCommand(String controlID) {
        // Sends only in a remote course with a live presenter; otherwise the call does nothing.
        if (TeacherApplication.isRemoteCourse() && CourseFragmentActivity.getCoursePresenter() != null) {
            // The message carries the action type, target, "tap", the control id and the current
            // fragment index, and then gets the current page index.
            RemoteActionMsg remoteActionMsg = new RemoteActionMsg("templateAction", "activity", "tap", controlID, BaseCourseFragment.getIndex());
            remoteActionMsg.setPageIndex(CourseFragmentActivity.getPageIndex());
            CourseFragmentActivity.getCoursePresenter().sendCustomMessage(remoteActionMsg);
        }
    }

    private void initActivityViewpager() {

        List<BaseWordActivityFragment> fragmentList = new ArrayList<>();

        // Each of the first two actors is serialized back to its own JSON string, which the
        // spelling check and fragment both take.
        String dialogOne = GsonU.string(dialogActorBeans.get(0));
        String dialogTwo = GsonU.string(dialogActorBeans.get(1));

        //初始化拼句fragment 最多两个
        if (showSpellFragment(dialogOne)) {
            // Pages are added in order, so if only the second actor qualifies its spelling page
            // sits at index 0.
            LearningPicDialogActivitySpellSentenceFirFragment sentenceFirFragment = LearningPicDialogActivitySpellSentenceFirFragment.newInstance(dialogOne);
            fragmentList.add(sentenceFirFragment);
            spellCount++;
        }

        if (showSpellFragment(dialogTwo)) {
            LearningPicDialogActivitySpellSentenceFirFragment learningPicDialogActivitySpellSentenceFirFragment = LearningPicDialogActivitySpellSentenceFirFragment.newInstance(dialogTwo);
            fragmentList.add(learningPicDialogActivitySpellSentenceFirFragment);
            spellCount++;
        }

        //初始化cosplay Fragment
        LearningPicDialogActivityCosplayFragment learningPicDialogActivityCosplayFragment = LearningPicDialogActivityCosplayFragment.newInstance(content);
        // The cosplay page is always added last, so its index equals spellCount.
        fragmentList.add(learningPicDialogActivityCosplayFragment);

        ViewPagerWordActivityAdapter fragmentPagerAdapter = new ViewPagerWordActivityAdapter(getSupportFragmentManager(), fragmentList);
        vpActivity.setAdapter(fragmentPagerAdapter);
        // Start on the first page and turn off swiping, so only the radio group changes pages.
        vpActivity.setCurrentItem(0, false);
        vpActivity.setCanSlide(false);

        //根据拼句数量调整按钮显示
        if (spellCount == 0) {
            // With no spelling pages the pager holds only the cosplay page, so the tab group is
            // hidden and the single cosplay button is shown.
            rgActivityTitle.setVisibility(View.GONE);
            btnCosplay.setVisibility(View.VISIBLE);
        } else if (spellCount == 1) {
            // With one spelling page only the second spelling tab is hidden; the first and cosplay
            // tabs remain.
            rbSpellSentenceSec.setVisibility(View.GONE);
        }
    }

    private boolean showSpellFragment(String info) {
        // Returns true only for two or more parsed items; a null, empty or single-item list gives
        // false.
        List<String> stringList = CourseU.string2Bean2List(info);
        if (ListU.isEmpty(stringList) || stringList.size() == 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 根据Id确定选择之后的操作
     *
     * @param checkedID 选择的id
     */
    final void checkRB(int checkedID) {
        int current;
        // Fixed mapping: first spelling tab is 0, second is 1, and any other id, cosplay included,
        // is 2.
        if (checkedID == R.id.rb_spell_sentence_fir) {
            current = 0;
            changeRbStatus(rbSpellSentenceFir, rbSpellSentenceSec, rbCosplay);
        } else if (checkedID == R.id.rb_spell_sentence_sec) {
            current = 1;
            changeRbStatus(rbSpellSentenceSec, rbSpellSentenceFir, rbCosplay);
        } else {
            current = 2;
            changeRbStatus(rbCosplay, rbSpellSentenceFir, rbSpellSentenceSec);
        }
        // Parameter with the index and PageChangeEvent are posted before the pager switches to
        // that index.
        OttoManager.getInstance().post(new Parameter(current));
        OttoManager.getInstance().post(new PageChangeEvent());
        vpActivity.setCurrentItem(current, false);
    }

    // 改变按钮的状态
    private void changeRbStatus(RadioButton rb_focus, RadioButton rb_def_one, RadioButton rb_def_two) {
        // The selected tab text turns white and the other two turn black_222.
        rb_focus.setTextColor(getResources().getColor(R.color.white));
        rb_def_one.setTextColor(getResources().getColor(R.color.black_222));
        rb_def_two.setTextColor(getResources().getColor(R.color.black_222));
    }

    /**
     * 向房间内的学生发送该控件的点击指令
     */
    public void setCommandTOStudent(String controlID) {

        // Builds the same remote tap message as sendFinishActivityCommand, for whatever control id
        // the caller passes.
        if (TeacherApplication.isRemoteCourse() && CourseFragmentActivity.getCoursePresenter() != null) {
            RemoteActionMsg remoteActionMsg = new RemoteActionMsg("templateAction", "activity", "tap", controlID, BaseCourseFragment.getIndex());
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
        // Only a pause while the page stays open posts resume=false.
        if (!isFinish) {
            postQavStatusSetting(false);
        }
    }

    private void postQavStatusSetting(boolean isResume) {
        QavSdkStatusMsg qavSdkStatusMsg = new QavSdkStatusMsg();
        qavSdkStatusMsg.setResume(isResume);
        OttoManager.getInstance().post(qavSdkStatusMsg);
    }
}
