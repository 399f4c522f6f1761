/*
 * Classifies the app's own state from the system's running-task list and the lock screen as one of
 * three codes: on top and unlocked, in the background or on top while locked, or absent from the
 * listed tasks.
 */
package com.alvodex.teacher.utils.tools;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * 判断应用状态  是使用在前台
 */
public class AppStateUtils {

    public static final int RUNNING_TOP = 0;// 在栈顶部运行，并且此时屏幕为解锁状态。
    public static final int RUNNING_BACK = 1;// 在后台运行，或在栈顶部运行且此时屏幕为锁屏状态。
    public static final int RUNNING_EMPTY = 3;// 不在运行的任务中。

    public static int getAppState(Context context) {
        int isForeground = AppStateUtils.RUNNING_TOP;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 20 tasks are requested, and index 0 is taken as the foreground task, so an empty
        // list throws here.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(20);
        ComponentName cn = tasks.get(0).topActivity;
        String currentPackageName = context.getPackageName();
        if (!currentPackageName.equals(cn.getPackageName())) {
            isForeground = AppStateUtils.RUNNING_EMPTY;
            // Scans the remaining tasks; any match sets RUNNING_BACK, and the loop does not stop,
            // so the last match decides.
            for (int i = 1; i < tasks.size(); i++) {
                cn = tasks.get(i).topActivity;
                if (cn.getPackageName().equals(context.getPackageName())) {
                    isForeground = tasks.get(i).topActivity == null ? AppStateUtils.RUNNING_EMPTY : AppStateUtils.RUNNING_BACK;
                }
            }
        } else {
            KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // The app's own task is on top, but a keyguard restricting input makes it count as
            // background.
            if (mKeyguardManager.inKeyguardRestrictedInputMode()) { //是否开启了锁屏
                isForeground = AppStateUtils.RUNNING_BACK;
            }
        }
        return isForeground;
    }


}
