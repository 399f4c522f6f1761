/*
 * Runs the teacher's classroom on top of BCourseActivity. It picks the fragment for each course
 * page, keeps student scores through the injected presenter2, and lets the teacher shake the
 * device to call on a random student. Shake detection needs prepareClassroom and then startBreak,
 * and onStop and onDestroy unregister it and clear the scores. Calling on a student works only
 * after showClassmates has seen a non-empty list. On N and up its dialog needs the overlay
 * permission, which is requested with code 10011 and retried in onActivityResult. Otto bus events
 * are forwarded to base class hooks.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.WindowManager;

import cn.alvodex.android.framework.audio.AudioPlayer;
import cn.alvodex.android.framework.event.NetStateEvent;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.event.ClearFlag;
import cn.alvodex.teacher.event.CourseNotice;
import cn.alvodex.teacher.event.FeedbackEvent;
import cn.alvodex.teacher.event.HomeEvent;
import cn.alvodex.teacher.event.VersionEvent;
import cn.alvodex.teacher.model.ClassMate;
import cn.alvodex.teacher.model.FragmentParameter;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.ui.activity.BCourseActivity;
import cn.alvodex.teacher.ui.activity.BLearningArticleModelActivity;
import cn.alvodex.teacher.ui.activity.BLearningPicDialogModelActivity;
import cn.alvodex.teacher.ui.activity.BLearningWordModelActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.ui.fragment.BCourseDefaultFragment;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.injection.component.CourseComponent;
import cn.alvodex.teacher.injection.component.DaggerCourseComponent;
import cn.alvodex.teacher.di.MenuModule;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.di.CourseActivityComponent;
import com.alvodex.teacher.di.module.PersonalPerformanceModule;
import com.alvodex.teacher.model.GemInfo;
import com.alvodex.teacher.ui.fragment.ChooseClassFragment;
import com.alvodex.teacher.ui.fragment.CourseAchievementsFragment;
import com.alvodex.teacher.ui.fragment.LearningPartCourseFragment;
import com.alvodex.teacher.ui.fragment.LearningWordCourseFragment;
import com.alvodex.teacher.ui.fragment.OCRStudentReportFragment;
import com.alvodex.teacher.ui.presenter.ClassroomView;
import com.alvodex.teacher.ui.view.CountView;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CourseActivity extends BCourseActivity implements CountView {

    @Inject
    ClassroomView presenter2;

    private SensorManager sensorManager;
    private Vibrator vibrator;
    private boolean hasStudents;

    @Override
    public void bindViews() {
        // Set before super.bindViews(), so the flag already holds false during the inherited
        // setup.
        enterRoomEnabled = false;
        super.bindViews();
    }

    @Override
    protected void initComponents() {
        // CourseComponent is built first because CourseActivityComponent takes it as a dependency;
        // inject fills presenter2.
        CourseComponent component = DaggerCourseComponent.builder().menuModule(new MenuModule(this)).build();
        CourseActivityComponent.builder().courseComponent(component).courseModule(new PersonalPerformanceModule(this)).build().inject(this);
    }

    @Override
    public BaseCourseFragment createFragment(FragmentParameter fragmentParameter) {
        // A null parameter and an unknown tag both yield the default fragment; each known tag maps
        // to one fragment type built from the parameter's fields.
        if (fragmentParameter == null) {
            return BCourseDefaultFragment.newInstance();
        }
        BaseCourseFragment fragment;
        switch (fragmentParameter.getFragmentTag()) {
            case "learningPart":
                fragment = LearningPartCourseFragment.newInstance(fragmentParameter.getCourseJsonInfo(), fragmentParameter.getEnglishTitle(), fragmentParameter.getChineseTitle());
                break;
            case "ocrReport":
                fragment = OCRStudentReportFragment.newInstance(fragmentParameter.getCourseJsonInfo());
                break;
            case "studentReport":
                fragment = ChooseClassFragment.newInstance(fragmentParameter.getCourseJsonInfo(),
                        fragmentParameter.getCourseId(), fragmentParameter.getGrade());
                break;
            case "courseAchievement":
                fragment = CourseAchievementsFragment.newInstance(fragmentParameter.isHasCourseAchievement());
                break;
            case "wordCourse":
                fragment = LearningWordCourseFragment.newInstance(fragmentParameter.getCourseJson(), fragmentParameter.getWordBean());
                break;
            default:
                fragment = BCourseDefaultFragment.newInstance();
                break;
        }
        return fragment;
    }

    public void showPage(int aToastResId) {
        showErrorResSafe(aToastResId);
    }

    @Override
    public void resetRollState() {
        presenter2.clearPerformances();
    }

    @Override
    public void syncCoursePage() {
        presenter2.submitPerformances();
    }

    @Override
    public void showClassmates(List<ClassMate> classMates) {
        // hasStudents is only ever set to true, so a later empty update does not turn the random
        // pick off; the list goes to the presenter either way.
        if (ListU.notEmpty(classMates)) {
            hasStudents = true;
        }
        presenter2.updateStudents(classMates);
    }

    /**
     * initVibrator() fetches the sensor manager and vibrator. Until this runs, startBreak()
     * registers nothing and shaking has no effect.
     */
    @Override
    public void prepareClassroom() {
        initVibrator();
        presenter2.createDialog();
    }

    public void initVibrator() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    @Override
    public void startBreak() {
        if (sensorManager != null) {
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * When a student is present, picks the overlay window type by API level. O and up use
     * TYPE_APPLICATION_OVERLAY and N to N_MR1 use TYPE_PHONE, each only after
     * Settings.canDrawOverlays; without the permission the settings screen opens with code 10011
     * and the title changes. KitKat to M use TYPE_TOAST, and older versions use TYPE_PHONE, with
     * no check. For example, API 24 with the permission granted gets TYPE_PHONE.
     */
    public void getRandomStudentToQuestion() {
        OnlineCourseTracker.reportDebugMessage(" CourseActivity---getRandomStudentToQuestion");
        // 需要查看是否有学生在教室，否则不让弹窗
        if (hasStudents()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Settings.canDrawOverlays(this)) {
                    presenter2.updateDialog(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), 10011);
                    setTitle(getString(com.alvodex.teacher.R.string.permit));
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (Settings.canDrawOverlays(this)) {
                    presenter2.updateDialog(WindowManager.LayoutParams.TYPE_PHONE);
                } else {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), 10011);
                    setTitle(getString(com.alvodex.teacher.R.string.permit));
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                presenter2.updateDialog(WindowManager.LayoutParams.TYPE_TOAST);
            } else {
                presenter2.updateDialog(WindowManager.LayoutParams.TYPE_PHONE);
            }
        }
    }

    /**
     * After returning from the overlay settings screen (10011) with the permission granted, N and
     * up pick again with the matching window type. Below N nothing is retried here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10011 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Settings.canDrawOverlays(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                presenter2.updateDialog(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                presenter2.updateDialog(WindowManager.LayoutParams.TYPE_PHONE);
            }
        }
        // The base handler still runs for every request, including 10011.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean hasStudents() {
        return hasStudents;
    }

    @Override
    public void loadCourse() {
        getRandomStudentToQuestion();
    }

    @Override
    protected void onDestroy() {
        OnlineCourseTracker.reportDebugMessage(" CourseActivity---onDestroy");
        // Stops listening to the accelerometer, which also clears the stored performances, before
        // both dialogs are closed.
        releaseSensor();
        presenter2.hideDialog();
        presenter2.dismissDialog();
        super.onDestroy();
    }

    public void releaseSensor() {
        if (sensorManager != null) {
            // Unregistering is skipped when initVibrator never ran, but clearPerformances runs in
            // every case.
            sensorManager.unregisterListener(sensorListener);
        }
        presenter2.clearPerformances();
    }

    /**
     * Registered only by startBreak, which needs sensorManager from initVibrator, the same call
     * that sets vibrator.
     */
    private SensorEventListener sensorListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent e) {
            float[] values = e.values;
            // x、y、z轴的重力加速度值
            float x = values[0];
            float y = values[1];
            float z = values[2];
            // Accelerometer values are in m/s², so 19 is about twice gravity (9.81). A reading
            // above it on any axis, such as x = 20.5, vibrates for 200 ms and calls on a random
            // student.
            if (Math.abs(x) > 19 || Math.abs(y) > 19 || Math.abs(z) > 19) {
                vibrator.vibrate(200);
                getRandomStudentToQuestion();
            }
        }

        public void onAccuracyChanged(Sensor s, int accuracy) {
        }
    };

    public void updateStudentScore(ClassMate classMate, float newScore) {
        presenter2.addPersonalPerformance(classMate, newScore);
    }

    public List<GemInfo> getPerformances() {
        return presenter2.getPerformances();
    }

    /**
     * Hands the presenter's performances to the base class as a string map.
     */
    @Override
    public Map<String, String> getExtraParams() {
        return presenter2.getPerformanceMap();
    }

    @Override
    public int getGradeId() {
        return getPresenter().getGradeId();
    }

    @Subscribe
    public void netChanged(NetStateEvent netStateEvent) {
        AlvodexLog.logInfo("网络变化" + netStateEvent.getState());
        super.onNetworkChanged(netStateEvent.getState());
    }

    /**
     * A VersionEvent becomes a server disconnect, a FeedbackEvent advances one step, and a
     * CourseNotice calls on a random student.
     */
    @Subscribe
    public void forceOffline(VersionEvent remoteUpdate) {
        super.onServerDisconnect();
    }

    @Subscribe
    public void clearTapIndexQueue(FeedbackEvent currentIndex) {
        super.onNextStep();
    }

    @Subscribe
    public void callStudents(CourseNotice notice) {
        loadCourse();
    }

    @Subscribe
    public void qavResumeOtto(ClearFlag clearFlag) {
    }

    /**
     * Each of the three state hooks opens a learning mode activity with the given bundle: article
     * for restoreState, word for createState, picture dialog for saveState.
     */
    @Override
    public void restoreState(Bundle bundle) {
        openActivity(BLearningArticleModelActivity.class, bundle);
    }

    @Override
    public void createState(Bundle bundle) {
        openActivity(BLearningWordModelActivity.class, bundle);
    }

    @Override
    public void saveState(Bundle bundle) {
        openActivity(BLearningPicDialogModelActivity.class, bundle);
    }

    @Override
    public void onCoursePageChanged() {
        BusHelper.getBus().post(new HomeEvent());
    }

    @Subscribe
    public void getRemoteMessage(StudentCommandEvent event) {
        // Only commands not marked as coming from a student are sent on, so student-originated
        // events are not sent back out.
        if (!event.isFromStudent) {
            sendStudentCommand(event);
        }
    }

    /**
     * Shake detection and the presenter are released whenever the activity stops. They come back
     * only through prepareClassroom and startBreak.
     */
    @Override
    protected void onStop() {
        OnlineCourseTracker.reportDebugMessage(" CourseActivity---onStop");
        releaseSensor();
        presenter2.hideDialog();
        presenter2.dismissDialog();
        super.onStop();
    }

    @Override
    public void stopAudio(AudioPlayer audioPlayer) {
        // The player is posted on the bus rather than stopped here.
        BusHelper.getBus().post(audioPlayer);
    }
}
