/*
 * Drives the teacher's course screen: a paged lesson view built on a ViewPager with a page seek
 * bar, plus dialogs for remote lessons, phone calls and audio/video switching. The activity is the
 * view side of a static CoursePresenterImp created in getArgs. User actions, lifecycle callbacks
 * and Otto bus events are forwarded to that presenter, which calls back through the ICourseView
 * methods here. Each page change updates the seek bar, the slide lock, the shake-to-call
 * accelerometer listener, a saved page preference and the last-page bubble. A per-tick countdown
 * shows a one-minute notice and a finish button, and that button's visibility decides how leaving
 * the course is reported.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.adapter.ViewPagerAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.database.service.TeacherConfigService;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.CanSlide;
import com.alvodex.teacher.event.ClearTapIndexQueue;
import com.alvodex.teacher.event.CloseContrast;
import com.alvodex.teacher.event.CourseViewPagerEvent;
import com.alvodex.teacher.event.MediaOttoPlay;
import com.alvodex.teacher.event.NetStateChanged;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.event.TcloudForceOffline;
import com.alvodex.teacher.model.TeachingCourse;
import com.alvodex.teacher.model.TeachingCourseStudentDetail;
import com.alvodex.teacher.tim.control.QavsdkControl;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.ui.dialog.ChangeAVDialog;
import com.alvodex.teacher.ui.dialog.RemoteCallDialog;
import com.alvodex.teacher.ui.dialog.RemoteCourseDialog;
import com.alvodex.teacher.ui.dialog.RemotePushDialog;
import com.alvodex.teacher.ui.features.ICourseView;
import com.alvodex.teacher.ui.presenterimp.CoursePresenterImp;
import com.alvodex.teacher.utils.tools.AnimatorU;
import cn.alvodex.teacher.util.DateHelper;
import com.alvodex.teacher.utils.tools.FontU;
import com.alvodex.teacher.utils.tools.L;
import cn.alvodex.teacher.util.EmptySeekBarListener;
import com.alvodex.teacher.utils.tools.RemoteCourseVideoVolumeUtils;
import cn.alvodex.teacher.views.animation.DialogAnimator;
import cn.alvodex.teacher.views.animation.AnimationType;
import cn.alvodex.teacher.views.scroller.ViewPagerScroller;
import cn.alvodex.teacher.views.seekbar.NumberSeekBar;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;
import com.jakewharton.rxbinding.view.RxView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 课程页面
 */
public class CourseFragmentActivity extends BaseActivity implements ICourseView {

    /**
     * Views injected by ButterKnife from the ids below. They stay null until binding has run, so
     * they are only touched after the layout returned by setView is bound.
     */
    @BindView(R.id.viewpager)
    NoSlideViewPager viewpager;
    @BindView(R.id.seekbar)
    NumberSeekBar seekBar;
    @BindView(R.id.tv_course_header_left)
    TextView tvCourseHeaderLeft;
    @BindView(R.id.ib_course_header_back)
    ImageButton ibCourseHeaderBack;
    @BindView(R.id.tv_notify_cut_course)
    TextView tvNotifyCutCourse;
    @BindView(R.id.tv_system_time)
    TextView tvSystemTime;
    @BindView(R.id.rl_seekbar)
    RelativeLayout rlSeekbar;
    /**
     * Finish-class button. courseDurationTick makes it visible once ten minutes or less remain.
     * The back button, the header back button and the exit confirmation read its visibility to
     * tell the presenter whether the class ended normally.
     */
    @BindView(R.id.course_cut_down)
    View flCourseCutDown;


    /**
     * Bubble shown at the end of the lesson. showLastPagerPop creates it on first use and reuses
     * it after that, together with tipView and btn_pubble.
     */
    private PopupWindow tipPopupWindow;
    private View tipView;
    private Button btn_pubble;
    private ViewPagerAdapter fragmentPagerAdapter;
    /**
     * Written only in onPageSelected. onStart reads it to decide on shake detection, and onKeyDown
     * uses it to pick the adapter item.
     */
    private int currentPage;//viewpager的当前页码值
    /**
     * False while the user drags and true once a drag settles or the pager goes idle. At idle it
     * decides whether the seek bar panel is hidden even on the last page.
     */
    private boolean isScrolled;
    /**
     * True only when IDLE follows DRAGGING with no SETTLING in between. Only in that case does
     * idle show the last-page bubble.
     */
    private boolean isRight = false;
    /**
     * Slide permission worked out in onPageSelected. When gradeID is -1 it is applied again at
     * scroll idle, so the grade lock on page 1 survives the drag cycle.
     */
    private boolean isCanslide;
    /**
     * Static, so every instance of this activity and any caller of getCoursePresenter share the
     * presenter that getArgs created most recently.
     */
    private static CoursePresenterImp coursePresenter;
    private SensorManager sensorManager;
    private Vibrator vibrator;
    /**
     * Starts true, so a "connected" event that does not follow a disconnect does not refresh the
     * page or re-enter the room.
     */
    private boolean isConnected = true;

    /****************************Seekbar的参数****************************/
    int firstPosition = 0;// ViewPager展示的第一页
    /**
     * Page-change animation length in milliseconds, passed to ViewPagerScroller in initViewPager.
     */
    int scrollDuration = 1000; // 滑动时间
    int minProgressValue = 0; // 滑动条最小值
    /**
     * Seek bar range is 0 to 100. Both the page listener and the seek listener map this range to
     * page indexes in proportion to getPageSize().
     */
    int maxProgressValue = 100; // 滑动条最大值
    private RemotePushDialog remotePushDialog;
    private RemoteCourseDialog remoteCourseDialog;
    private RemoteCallDialog callDialog;
    private ChangeAVDialog changeAVDialog;


    /**
     * Returns the presenter from the latest getArgs call that received a non-null bundle. It is
     * null if no such call has happened yet.
     */
    public static CoursePresenterImp getCoursePresenter() {
        return coursePresenter;
    }

    /**
     * The presenter is created only for a non-null bundle. initView, setListener and the lifecycle
     * methods use coursePresenter without a null check, so this call with real arguments has to
     * come first.
     */
    @Override
    public void getArgs(Bundle bundle) {
        if (bundle != null) {
            coursePresenter = new CoursePresenterImp(this);
            coursePresenter.setBundle(bundle);
        }
    }

    @Override
    public int setView() {
        return R.layout.aty_coursefrg;
    }

    @Override
    public void initView() {
        // Lets the presenter set up its views before the slide flag is reset and the system
        // services are fetched.
        coursePresenter.setView();
        isCanslide = true;
        initVibrator();
    }

    /**
     * Only fetches the services here. The accelerometer listener is registered later, in onStart
     * or onPageSelected, once the lesson is past page 1.
     */
    private void initVibrator() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

    }

    /**
     * 切换音视频dialog
     */
    private void showChangeAVDialog() {
        // The dialog is built from the window manager's current audio mode and local-video state.
        // Each of its three callbacks closes the dialog before asking the presenter to refresh,
        // swap the local video or toggle audio/video mode.
        changeAVDialog = ChangeAVDialog.getInstance(activity, coursePresenter.getCourseWindowManager().isAudioMode(),
                coursePresenter.getCourseWindowManager().isShowLocalVideo());
        changeAVDialog.show(coursePresenter.getCourseWindowManager().isAudioMode());
        changeAVDialog.setOnCourseListener(new ChangeAVDialog.OnClickListener() {
            @Override
            public void onRefresh() {
                closeChangeAVDialog();
                coursePresenter.refresh();
            }

            @Override
            public void onChangeVideo() {
                closeChangeAVDialog();
                coursePresenter.changeLocalVideo();
            }

            @Override
            public void onChangeMode() {
                //切换音视频模式
                closeChangeAVDialog();
                coursePresenter.changeVideoOrAudio();
            }
        });
    }

    /**
     * 关闭切换音视频dialog
     */
    @Override
    public void closeChangeAVDialog() {
        if (changeAVDialog != null && changeAVDialog.isShowing()) {
            changeAVDialog.dismiss();
        }
    }

    @Override
    public void setListener() {
        // throttleFirst passes the first tap and drops any further taps within the next 300 ms, so
        // a double tap cannot start two exits. The error callback prints the throwable.
        RxView.clicks(ibCourseHeaderBack).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(
                        aVoid -> {
                            // A visible finish button means the course is within its last ten
                            // minutes. In that case the finish time is reported as true; otherwise
                            // it is reported as false.
                            if (flCourseCutDown.getVisibility() == View.VISIBLE) {
                                coursePresenter.setClassFinishTime(true);
                            } else {
                                coursePresenter.setClassFinishTime(false);
                            }
                            finishActivity();
                        }, throwable -> {
                            BaseException.print(throwable);
                        }
                );
        // The orientation listener is registered between the two click bindings, while setListener
        // runs.
        coursePresenter.registerOrientationListener();
        RxView.clicks(flCourseCutDown).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(
                        aVoid -> {
                            // Unlike the back button, the finish button always reports true before
                            // running the same exit path.
                            coursePresenter.setClassFinishTime(true);
                            finishActivity();
                        }, throwable -> {
                            BaseException.print(throwable);
                        }
                );
    }


    /**
     * 远程上课上课提醒Dialog
     *
     * @param studentDetail 学生信息
     */
    @Override
    public void showRemotePushDialog(TeachingCourseStudentDetail studentDetail) {
        // A new dialog replaces any earlier reference. The prompt is changed to include the
        // student's real name only when the detail, its student info and the name are all
        // non-null.
        remotePushDialog = RemotePushDialog.getInstance(this, studentDetail);
        if (studentDetail != null && studentDetail.getStudent_info() != null && studentDetail.getStudent_info().getReal_name() != null) {
            remotePushDialog.updatePrompt(getString(R.string.remote_push_dialog_prompt1, studentDetail.getStudent_info().getReal_name()));
        }
        remotePushDialog.show();
        // Closing the dialog shows an interruption tip, cancels the push and then destroys the
        // course window manager, in that order.
        remotePushDialog.setOnCloseListener(() -> {
            //关闭对话框之后直接终止推送
            onTip(getString(R.string.interrupt_connect));
            coursePresenter.cancelPush();
            coursePresenter.getCourseWindowManager().destory();
        });
    }

    /**
     * 关闭remoteCourseDialog
     */
    @Override
    public void dismissRemoteCourseDialog() {
        if (null != remoteCourseDialog && remoteCourseDialog.isShowing()) {
            remoteCourseDialog.dismiss();
        }
    }

    /**
     * 远程课程Dialog
     *
     * @param teachingCourse 课程信息
     */
    @Override
    public void showRemoteCourseDialog(TeachingCourse teachingCourse) {
        remoteCourseDialog = RemoteCourseDialog.getInstance(this, teachingCourse);
        remoteCourseDialog.show();
        remoteCourseDialog.setOnCourseListener(new RemoteCourseDialog.OnClickListener() {

            @Override
            public void onStartCourse() {
                //演练状态不为3且不是线上服务器时先校验鱼卡，否则直接开始上课
                if (TeacherConfigService.getInstance(context).getTeacherIsRehearsal(TeacherApplication.userID()) != 3 &&
                        !StringU.equals(TeacherApplication.serverInfo().getServerName(), getString(R.string.online_server_show_name))) {
                    coursePresenter.fishCardValidate();
                } else {
                    coursePresenter.startCourse();
                    coursePresenter.fishCardValidateSuccess(200);
                }
            }

            @Override
            public void onCloseCourse() {
                // Dismisses the dialog and then finishes the activity through the overridden
                // finish, which also destroys the window manager.
                remoteCourseDialog.dismiss();
                CourseFragmentActivity.this.finish();
            }

            @Override
            public void onPrepareLessons() {
                coursePresenter.beginCourse();
            }

            @Override
            public void onCall(TeachingCourse teachingCourse) {
                // Without student info no dialog opens and no call is placed.
                if (teachingCourse.getStudent_detail().getStudent_info() == null) return;
                // callDialog is replaced on each call. callSuccess, callRinging, callAnswered,
                // callHangup and callFailure all use this reference, so they rely on onCall having
                // run first.
                callDialog = RemoteCallDialog.getInstance(activity, teachingCourse.getStudent_detail());
                callDialog.show();
                coursePresenter.callStudent(teachingCourse.getStudent_detail().getStudent_info().getUser_id(),
                        coursePresenter.getWorkOrderId());
                callDialog.setOnCloseListener(new RemoteCallDialog.OnClickListener() {

                    @Override
                    public void onCancelCall() {
                        // Cancelling the call from the dialog goes straight to the presenter.
                        coursePresenter.cancelcallStudent();
                    }

                    @Override
                    public void onTick() {
                        // On each timer tick from the dialog, the presenter checks the current
                        // call state.
                        coursePresenter.checkCallStudentState();
                    }
                });
            }
        });
    }

    @Override
    public void loadCourseDetailsFail() {
        // Closes the screen only when checkActivityState() returns true.
        if (checkActivityState()) {
            finish();
        }
    }

    @Override
    public void setHeaderLeftText(String headerLeft) {
        // The font from FontU.getYinbiaoFont() is applied on every call, before the text is set.
        tvCourseHeaderLeft.setTypeface(FontU.getYinbiaoFont());
        tvCourseHeaderLeft.setText(headerLeft);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    /**
     * 初始化ViewPager
     *
     * @param fragmentList 课程Fragment集合
     */
    @Override
    public void initViewPager(List<BaseCourseFragment> fragmentList) {
        // The seek bar panel starts hidden. The adapter is set before the pager is moved to
        // firstPosition, and the custom scroller stretches page animations to scrollDuration.
        rlSeekbar.setVisibility(View.GONE);
        fragmentPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(fragmentPagerAdapter);
        viewpager.setCurrentItem(firstPosition);
        ViewPagerScroller scroller = new ViewPagerScroller(context);
        scroller.setDuration(scrollDuration);
        scroller.attachTo(viewpager);
        // The page listener is attached after setCurrentItem(firstPosition), so the first page
        // does not go through onPageSelected. The seek bar, shake listener and saved page are not
        // updated for it.
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
        seekBar.setMax(maxProgressValue);
        seekBar.setProgress(minProgressValue);
        seekBar.setPagesize(coursePresenter.getPageSize());
        seekBar.setOnSeekBarChangeListener(new onSeekBarChangeListener());
    }

    /**
     * viewpager跳转页面
     *
     * @param currentItem 跳转位置
     * @param isCanSlide  是否可滑动
     */
    @Override
    public void setViewPagerCurrentItem(int currentItem, boolean isCanSlide) {
        // Ignored until initViewPager has created the adapter. The second argument is ViewPager's
        // smooth-scroll flag, so true animates the jump and false jumps at once.
        if (fragmentPagerAdapter != null) {
            viewpager.setCurrentItem(currentItem, isCanSlide);
        }
    }

    /**
     * 关闭remotePushDialog
     */
    @Override
    public void dismissRemotePushDialog() {
        if (remotePushDialog != null && remotePushDialog.isShowing()) {
            remotePushDialog.dismiss();
        }
    }


    /**
     * 当前为最后一页需要显示最后一页气泡
     */
    public void showLastPagerPop() {
        // Built once. It is inflated from popwindow_course_alert, sized from the application's
        // screen dimensions, and stays non-focusable while accepting outside touches.
        if (tipPopupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
            tipView = inflater.inflate(R.layout.popwindow_course_alert, null);
            btn_pubble = (Button) tipView.findViewById(R.id.btn_course_alert_pubble);
            tipPopupWindow = new PopupWindow(tipView, TeacherApplication.getScreenHeight() + 20, TeacherApplication.getScreenWidth());
            tipPopupWindow.setOutsideTouchable(true);
            tipPopupWindow.setTouchable(true);
            tipPopupWindow.setFocusable(false);
            tipView.setOnClickListener(new LastPagerPopListener());
        }
        // The bubble text is set again on each call.
        btn_pubble.setText("Mission\ncompleted.");
        // The animation runs and the presenter's dismissPopWindow is called only when the bubble
        // is not already on screen, so repeated calls do not restart it.
        if (!tipPopupWindow.isShowing()) {
            AnimatorU.setPubbleAnimator(btn_pubble);
            tipPopupWindow.showAtLocation(tipView, Gravity.CENTER, 0, 0);
            coursePresenter.dismissPopWindow();
        }
    }

    /**
     * 关闭气泡
     */
    @Override
    public void dismissPopWindow() {
        if (tipPopupWindow != null && tipPopupWindow.isShowing()) {
            tipPopupWindow.dismiss();
        }
    }

    @Override
    public void showRuPushDialog() {
        // Retry dismisses the dialog and then asks the presenter to send the message to the
        // student again.
        showRePushDialog(getString(R.string.student_offline_try_again), (v) -> {
            dismissAlvodexDialog();
            coursePresenter.sendMsgToStudent();
        });
    }

    /**
     * 刷新ViewPager数据
     */
    @Override
    public void notifyViewPager(List<BaseCourseFragment> fragmentList) {
        // Needs the adapter from initViewPager. The new list replaces the adapter data before the
        // change is announced.
        fragmentPagerAdapter.setData(fragmentList);
        fragmentPagerAdapter.notifyDataSetChanged();
    }

    /**
     * 获取当前的Fragment
     */
    @Override
    public BaseCourseFragment getCurrentFragment() {
        // Looks up the adapter item at the pager's current index.
        return fragmentPagerAdapter.getItem(viewpager.getCurrentItem());
    }

    @Override
    public int getCurrentViewPagerItem() {
        return viewpager.getCurrentItem();
    }

    /**
     * 初始化失败，显示重试对话框
     */
    @Override
    public void showAlvodexFreeDialog() {
        // Retry dismisses the dialog, shows a loading dialog and asks the presenter to enter the
        // room again.
        showAlvodexDialogFreeListener("初始化失败，是否重试？", (v) -> {
            alvodexDialog.dismiss();
            showLoadingDialog("正在初始化...");
            coursePresenter.enterRoom();
        });
    }

    /**
     * 课程倒计时
     *
     * @param millisUntilFinished 剩余时长（毫秒）
     */
    @Override
    public void courseDurationTick(long millisUntilFinished) {
        // The clock is refreshed on every tick. Example: 45,000 ms shows both the one-minute
        // notice and the finish button; 300,000 ms hides the notice but shows the button; 900,000
        // ms hides both.
        tvSystemTime.setText(DateHelper.getIsoTime());
        if (millisUntilFinished <= TimeUnit.MINUTES.toMillis(1)) {
            if (tvNotifyCutCourse.getVisibility() == View.GONE) {
                tvNotifyCutCourse.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvNotifyCutCourse.getVisibility() == View.VISIBLE) {
                tvNotifyCutCourse.setVisibility(View.GONE);
            }
        }

        // A visibility is changed only when it differs from the target, so repeated ticks do not
        // touch the views needlessly.
        if (millisUntilFinished <= TimeUnit.MINUTES.toMillis(10)) {
            if (flCourseCutDown.getVisibility() == View.GONE) {
                flCourseCutDown.setVisibility(View.VISIBLE);
            }
        } else {
            if (flCourseCutDown.getVisibility() == View.VISIBLE) {
                flCourseCutDown.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void dismissCourseCallDialog() {
        if (callDialog != null && callDialog.isShowing()) {
            callDialog.dismiss();
        }
    }

    @Override
    public void callSuccess(String result) {
        // Shows the number the teacher should expect a call from, then starts the dialog's timer,
        // which drives onTick.
        callDialog.setPhoneNum("请接听来自" + result + "的电话");
        callDialog.startTimer();
    }

    @Override
    public void callRinging() {
        callDialog.callRinging();
    }

    @Override
    public void callAnswered() {
        callDialog.callAnswered();
    }

    @Override
    public void callHangup() {
        callDialog.callHangup();
    }

    @Override
    public void callFailure(String result) {
        // Shows the failure text as a tip and then closes the call dialog.
        onTip(result);
        callDialog.dismiss();
    }

    @Override
    protected void onStart() {
        // Shows the layer UI and resumes the audio/video SDK. Shake detection is registered only
        // beyond page 1, with grades present and remote status 0, the same conditions
        // onPageSelected uses.
        super.onStart();
        coursePresenter.getCourseWindowManager().showLayerUI();
        coursePresenter.qavResume();
        if (sensorManager != null && currentPage > 1 && ListU.notEmpty(coursePresenter.getGrades()) && coursePresenter.getRemoteStatus() == 0) {
            sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the popups and unregisters the accelerometer so no shake is handled while
        // hidden. It then pauses the audio/video SDK, signals media to stop and hides the layer
        // UI.
        coursePresenter.dismissPopWindow();
        coursePresenter.dismissRollCallM();
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
        TeacherApplication.getInstance().getQavsdkControl().onPause();
        stopToPlayMedia();
        coursePresenter.hideLayerUi();
    }

    /**
     * Shake detector used for random roll call while the lesson is past page 1.
     */
    private SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {

            // 传感器返回数据 X,Y,Z 坐标值
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Accelerometer values are in m/s². At rest gravity is about 9.8, so a reading above
            // 19 on any single axis takes about twice that force.
            int medumValue = 19;// 越小越灵敏

            if (Math.abs(x) > medumValue || Math.abs(y) > medumValue|| Math.abs(z) > medumValue) {
                //摇一摇成功
                vibrator.vibrate(200);//震动
                getRandomStudentToQuestion();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * 随机点名学生提问
     */
    public void getRandomStudentToQuestion() {
        // Roll call is handled entirely by the presenter's initRollCallM.
        coursePresenter.initRollCallM();
    }

    @Subscribe
    public void callStudent(CallStudents event) {
        getRandomStudentToQuestion();
    }

    private void stopToPlayMedia() {
        // Stopping is signalled by posting a MediaOttoPlay event on the bus, not by touching
        // players here. Both onStop and every page selection post it.
        OttoManager.getInstance().post(new MediaOttoPlay());
    }


    /**
     * 更新RemotePushDialog对象
     *
     * @param prompt 提示文案
     */
    @Override
    public void updateRemotePushDialog(String prompt) {
        // Changes the text only while the dialog is on screen.
        if (remotePushDialog != null && remotePushDialog.isShowing()) {
            remotePushDialog.updatePrompt(prompt);
        }
    }

    @Override
    public RemotePushDialog getRemotePushDialog() {
        // Null until showRemotePushDialog has run once.
        return remotePushDialog;
    }

    @Override
    public void setSeekBarPageSize(int size) {
        seekBar.setPagesize(size);
    }

    @Override
    public void onBackPressed() {
        // Uses the same rule as the header back button: a visible finish button reports true,
        // otherwise false.
        if (flCourseCutDown.getVisibility() == View.VISIBLE) {
            coursePresenter.setClassFinishTime(true);
        } else {
            coursePresenter.setClassFinishTime(false);
        }
        finishActivity();
    }

    /**
     * 关闭课程
     */
    private void finishActivity() {
        // A remote course asks for confirmation first. Any other course closes at once.
        if (TeacherApplication.isRemoteCourse()) {
            showConfirmExitCourseDialog();
        } else {
            finish();
        }
    }


    /**
     * 学生开始下载内容
     */
    @Override
    public void studentBeiginDownloadCourseResources() {
        // Once the student starts downloading, the dialog's countdown is stopped if the dialog is
        // showing.
        if (remotePushDialog != null && remotePushDialog.isShowing()) {
            remotePushDialog.cancelCountDownTimer();
        }
    }

    /**
     * 是否到了上课时间
     */
    @Override
    public void isTimeToStartClass() {

    }

    @Override
    public void finishError() {

    }

    @Override
    public void finishPage() {

    }

    /**
     * Keeps the seek bar, slide lock, shake listener, last-page state and saved page in step with
     * the pager.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int currentPagePosition) {
            currentPage = currentPagePosition;
            // Integer maths. Example: 8 pages, position 3 gives 3*100/8+1 = 38. The last page is
            // then forced to 100 below.
            seekBar.setProgress(currentPagePosition * 100 / coursePresenter.getPageSize() + 1);
            //重置是否可滑动
            isCanslide = true;
            viewpager.setCanSlide(true);
            // With grades present and remote status 0: when gradeID is -1 and the page is 1,
            // sliding is locked until a grade is set. Beyond page 1 the shake listener is
            // registered.
            if (ListU.notEmpty(coursePresenter.getGrades()) && coursePresenter.getRemoteStatus() == 0) {
                if (coursePresenter.getGradeID() == -1 && currentPagePosition == 1) {
                    isCanslide = false;
                    viewpager.setCanSlide(false);
                } else if (currentPagePosition > 1) {
                    if (sensorManager != null)
                        sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
            // Only the last index (page size minus 1) sets the last-page flag that scroll idle
            // reads before showing the bubble.
            if (currentPagePosition == coursePresenter.getPageSize() - 1) {
                seekBar.setProgress(maxProgressValue);
                coursePresenter.setHasLastPage(true);
            } else {
                coursePresenter.setHasLastPage(false);
            }
            // Each selection closes any contrast view, resets the fragment index, sends the page
            // to the student and dismisses the roll call before the page is saved.
            OttoManager.getInstance().post(new CloseContrast());
            BaseCourseFragment.resetIndex();
            coursePresenter.sendCoursePageToStudent();
            coursePresenter.dismissRollCallM();
            //保存当前页码
            PreferenceU.getInstance(context).saveInt(TeacherApplication.userID() + "coursepager", currentPagePosition);
            stopToPlayMedia();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // DRAGGING, SETTLING and IDLE set isScrolled and isRight in order, and IDLE reads them
            // to decide on the panel and the bubble.
            switch (arg0) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    isScrolled = false;
                    isRight = true;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    isScrolled = true;
                    isRight = false;
                    // Further sliding is blocked while the pager settles. Idle restores it below.
                    viewpager.setCanSlide(false);
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    play(new MediaOttoPlay());
                    // At idle, sliding is restored. If grades exist, remote status is 0 and
                    // gradeID is -1, the value from onPageSelected is applied instead, so the page
                    // 1 lock stays.
                    if (ListU.notEmpty(coursePresenter.getGrades()) && coursePresenter.getRemoteStatus() == 0) {
                        if (coursePresenter.getGradeID() == -1) {
                            viewpager.setCanSlide(isCanslide);
                        } else {
                            viewpager.setCanSlide(true);
                        }
                    } else {
                        viewpager.setCanSlide(true);
                    }
                    // Shrinks the panel back only when it is visible and either the pager is not
                    // on the last item or a settle took place. A drag on the last page that never
                    // settles leaves the panel open.
                    if ((viewpager.getCurrentItem() != fragmentPagerAdapter.getCount() - 1 || isScrolled) && rlSeekbar.getVisibility() == View.VISIBLE) {
                        AnimationType effectstype = AnimationType.ScaleBig;
                        DialogAnimator animator = effectstype.getAnimator();
                        animator.setDuration(300);
                        animator.start(viewpager);
                        rlSeekbar.setVisibility(View.GONE);

                    }
                    isScrolled = true;
                    // The bubble appears only on the last page after a drag that never settled.
                    // Any other idle closes it.
                    if (coursePresenter.getHasLastPage() && isRight) {
                        showLastPagerPop();
                    } else {
                        CourseFragmentActivity.this.dismissPopWindow();
                    }
                    break;
            }
        }
    }


    /**
     * Tapping anywhere on the bubble's view closes it if it is showing.
     */
    class LastPagerPopListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (tipPopupWindow != null && tipPopupWindow.isShowing()) {
                tipPopupWindow.dismiss();
            }
        }
    }


    /**
     * 显示确认退出课堂对话框
     */
    private void showConfirmExitCourseDialog() {
        // The confirm button dismisses the dialog and reports NORMAL if the finish button is
        // visible, EARLY otherwise, before asking the presenter to finish the course.
        showAlvodexDialogFreeListener(getString(R.string.sure_quit_course), (v) -> {
            if (alvodexDialog != null && alvodexDialog.isShowing()) {
                alvodexDialog.dismiss();
            }
            if (flCourseCutDown.getVisibility() == View.VISIBLE) {
                coursePresenter.setFinishType(CoursePresenterImp.FinishType.NORMAL);
            } else {
                coursePresenter.setFinishType(CoursePresenterImp.FinishType.EARLY);
            }
            coursePresenter.finishCourse();
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //当前是视频课件才支持基础音量控制
        if (fragmentPagerAdapter != null && fragmentPagerAdapter.getCount() != 0) {
            if (ListU.notEmpty(coursePresenter.getFragmentList()) && fragmentPagerAdapter.getCount() > 0) {
                if (RemoteCourseVideoVolumeUtils.isOnVideoFragment(fragmentPagerAdapter.getItem(currentPage))) {
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_VOLUME_DOWN://音量减小
                            // FLAG_SHOW_UI shows the system volume panel and FLAG_PLAY_SOUND plays
                            // the feedback tone. Returning true consumes the key.
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                            return true;
                        case KeyEvent.KEYCODE_VOLUME_UP://音量增加
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                            return true;
                        default:
                            return super.onKeyDown(keyCode, event);
                    }
                }
            }
            return super.onKeyDown(keyCode, event);

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Reads the static pageIndex kept by CoursePresenterImp.
     */
    public static int getPageIndex() {
        return CoursePresenterImp.pageIndex;
    }


    @Subscribe
    public void forceOffline(TcloudForceOffline forceoffline) {
        // An Otto event for a forced cloud logout is handed straight to the presenter.
        coursePresenter.forceOffLine();
    }

    //远程上课时网络断开给出提示，网络恢复后刷新页面并重新进入房间
    @Subscribe
    public void netChanged(NetStateChanged netStateChanged) {
        L.i("网络变化" + netStateChanged.isconnected());
        // Only remote courses react to network changes.
        if (TeacherApplication.isRemoteCourse()) {
            if (netStateChanged.isconnected()) {
                // Refreshes, resends the heartbeat and re-enters the room only on a change from
                // disconnected to connected. Repeated connected events do nothing.
                if (!isConnected) {
                    isConnected = netStateChanged.isconnected();
                    coursePresenter.refreshPage();
                    coursePresenter.resendHeartBeat();
                    coursePresenter.reEnterRoom();
                }
            } else {
                // Every disconnect event records the state and shows the unstable-network tip
                // again.
                isConnected = netStateChanged.isconnected();
                onTip(R.string.network_unstable);
            }
        }
    }

    @Override
    public void showTimLoginFailDialog() {
        showAlvodexDialogFreeListener(getString(R.string.enter_room_error), (view) -> {
            try {
                dismissAlvodexDialog();
                QavsdkControl qavsdkControl = TeacherApplication.getInstance().getQavsdkControl();
                // If the SDK control is still entering the room, a room-created broadcast with
                // av_error_result 0 is sent instead of entering again. Otherwise the loading
                // dialog is shown and entry is retried.
                if (qavsdkControl != null && qavsdkControl.getIsInEnterRoom()) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.alvodex.teacher.ACTION_ROOM_CREATE_COMPLETE").putExtra("av_error_result", 0));
                } else {
                    showLoadingDialog(getString(R.string.enter_room));
                    coursePresenter.enterRoom();
                }
            } catch (Exception e) {
                // Any exception from the retry path is printed inside the click handler.
                BaseException.print(e);
            }
        });
    }

    @Override
    public void changeAvDialogStatus() {
        // Toggles the dialog: closes it if it is showing, otherwise builds and shows a new one.
        if (changeAVDialog != null && changeAVDialog.isShowing()) {
            closeChangeAVDialog();
        } else {
            showChangeAVDialog();
        }
    }


    @Subscribe
    public void canSlide(CanSlide canSlide) {
        // Jumps to the presenter's saved page without animation only when it is beyond page 1,
        // then applies the slide flag from the event.
        if (coursePresenter.getCoursePager() > 1) {
            viewpager.setCurrentItem(coursePresenter.getCoursePager(), false);
        }
        viewpager.setCanSlide(canSlide.isCanSlide());

    }

    @Subscribe
    public void gotoNextPage(CourseViewPagerEvent viewPagerEnevt) {
        // Example: with 5 pages, position 3 moves by the event's value, while position 4 (the
        // last) shows the bubble instead.
        int currentPosition = viewpager.getCurrentItem();
        if (currentPosition < coursePresenter.getPageSize() - 1) {
            viewpager.setCurrentItem(viewpager.getCurrentItem() + viewPagerEnevt.getValue());
        } else {
            showLastPagerPop();
        }
    }

    @Subscribe
    public void showSeekBar(ShowSeekBarOtto showSeekBarOtto) {
        // Showing makes the panel visible, shrinks the pager, and slides the panel in only after
        // the shrink animation ends. The rlSeekbar check protects that delayed callback.
        if (showSeekBarOtto.isShow()) {
            rlSeekbar.setVisibility(View.VISIBLE);
            AnimationType effectstype = AnimationType.ScaleSmallForViewPager;
            DialogAnimator animator = effectstype.getAnimator();
            animator.setDuration(300);
            animator.start(viewpager);
            animator.getAnimatorSet().addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (rlSeekbar != null) {
                        AnimationType effectstype = AnimationType.SlideBottom;
                        DialogAnimator animator = effectstype.getAnimator();
                        animator.setDuration(300);
                        animator.start(rlSeekbar);
                    }
                }
            });
            seekBar.setIshide(true);
        } else {
            // Hiding grows the pager back, hides the panel and runs the slide-out animation on it,
            // passing false to setIshide.
            AnimationType effectstype = AnimationType.ScaleBig;
            DialogAnimator animator = effectstype.getAnimator();
            animator.setDuration(300);
            animator.start(viewpager);
            rlSeekbar.setVisibility(View.GONE);
            AnimationType seekbarEffects = AnimationType.SlideBottomOut;
            DialogAnimator slideBottomOutAnimator = seekbarEffects.getAnimator();
            slideBottomOutAnimator.setDuration(300);
            slideBottomOutAnimator.start(rlSeekbar);
            seekBar.setIshide(false);
        }
    }

    @Subscribe
    public void clearTapIndexQueue(ClearTapIndexQueue clearTapIndexQueue) {
        // The tap index queue is cleared by the presenter when a ClearTapIndexQueue event arrives.
        coursePresenter.clearTapIndexQueue();
    }


    /**
     * 销毁当前Activity
     */
    @Override
    public void finish() {
        // Every exit path ends here. After the normal finish, the application is told the course
        // screen ended and the course window manager is destroyed.
        super.finish();
        TeacherApplication.getInstance().finishCourseAty();
        coursePresenter.getCourseWindowManager().destory();
    }

    /**
     * 关闭对话框
     */
    @Override
    public void dismissAlvodexDialog() {
        if (alvodexDialog != null && alvodexDialog.isShowing()) {
            alvodexDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is shut down first. Then the dialogs close, the log is reported with the
        // last-page flag, the bubble is dismissed and performances are checked before the base
        // teardown.
        coursePresenter.onDestroy();
        dismissRemoteCourseDialog();
        dismissRemotePushDialog();
        coursePresenter.reportLogType(coursePresenter.getHasLastPage());
        dismissPopWindow();
        coursePresenter.checkPersonalPerformances();
        super.onDestroy();
    }

    /**
     * 显示系统时间
     */
    @Override
    public void showSystemTimeView() {
        ((View) tvSystemTime.getParent()).setVisibility(View.VISIBLE);
        // The clock's parent container is made visible as well as the clock view itself.
        tvSystemTime.setVisibility(View.VISIBLE);
    }


    /**
     * Moves the pager only when the user releases the thumb, not while dragging.
     */
    private class onSeekBarChangeListener extends EmptySeekBarListener {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int pro = seekBar.getProgress();
            // Maps progress back to a page. Example: 8 pages at progress 50 gives 8*50/100 = 4. At
            // 100 the result is 8, which ViewPager clamps to the last item, 7.
            viewpager.setCurrentItem(coursePresenter.getPageSize() * pro / maxProgressValue);
        }
    }
}
