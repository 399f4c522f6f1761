/*
 * Shows a reminder shortly before a remote lesson starts, waking the screen and lifting the lock
 * screen when the device is locked. getArgs reads the lesson time and work order id and then calls
 * wakeUpAndUnlock, which may take a wake lock and a keyguard lock. initView closes the screen at
 * once unless the lesson time is set and not yet past. The confirm button opens the schedule
 * screen and closes this one. onDestroy gives back whatever locks wakeUpAndUnlock took.
 */
package com.alvodex.teacher.ui.activity;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.alvodex.teacher.ui.commons.BaseActivity;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * Describe:远程课程上课前5分钟界面
 */

public class RemoteCourseAlarmActivity extends BaseActivity {

    @BindView(R.id.tv_dlg_title)
    TextView mTitle;
    @BindView(R.id.tv_dlg_message)
    TextView mMessage;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private int mSoundID = -1;
    /**
     * Epoch milliseconds read from "lesson_time"; it stays 0 when there is no bundle or the key is
     * absent, because Bundle.getLong defaults to 0.
     */
    private long lessonTime;
    private long workOrderId;
    /**
     * Both locks stay null unless wakeUpAndUnlock found the keyguard active, which is why
     * onDestroy checks them for null.
     */
    private PowerManager.WakeLock mWakeLock;
    private KeyguardManager.KeyguardLock mKeyguardLock;

    @Override
    protected void initComponents() {
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void getArgs(Bundle bundle) {
        if (bundle != null) {
            lessonTime = bundle.getLong("lesson_time");
            workOrderId = bundle.getLong("extraWorkOrderId");
        }
        // Called even when the bundle is null, so the screen is woken whether or not a lesson time
        // arrived.
        wakeUpAndUnlock();
    }

    @Override
    public int setView() {
        return R.layout.dlg_custom_single_button;
    }

    @Override
    public void initView() {
        long currentTime  = System.currentTimeMillis();
        // With lessonTime 0 the screen closes. With lessonTime 1000 and currentTime 2000 it also
        // closes, because the lesson has started. Only a future time shows the five-minute
        // message.
        if(lessonTime == 0){
            finish();
        } else {
            if(lessonTime < currentTime){
                finish();
            } else {
                mMessage.setText(R.string.alarm_before_course_five);
            }
        }

    }

    @Override
    public void setListener() {
        // throttleFirst keeps only the first tap in each one-second window, so a double tap starts
        // ScheduleActivity once.
        RxView.clicks(btnConfirm).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    Intent intent = new Intent(RemoteCourseAlarmActivity.this ,ScheduleActivity.class);
                    // SINGLE_TOP reuses a ScheduleActivity already on top of the task instead of
                    // stacking a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }, BaseException::print);

    }


    public void wakeUpAndUnlock(){
        KeyguardManager km= (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // Locks are taken only while the keyguard restricts input, so an unlocked device is left
        // alone.
        if(km.inKeyguardRestrictedInputMode()){
            //设置解锁
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. The acquire has
            // no timeout, so the screen stays bright until onDestroy releases it.
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP  , "bright");
            mWakeLock.acquire();
            //解锁
            mKeyguardLock = km.newKeyguardLock("unLock");
            // The lock screen stays disabled until reenableKeyguard runs in onDestroy.
            mKeyguardLock.disableKeyguard(); //解锁，消除锁屏
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // release is only called while the lock is held, since releasing an unheld wake lock
        // throws.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        if (mKeyguardLock != null) {
            mKeyguardLock.reenableKeyguard();
        }
        super.onDestroy();
    }
}
