/*
 * Decides whether this app is in the foreground by inspecting up to 20 running tasks from
 * ActivityManager, plus the keyguard state. It returns 0 when the app's activity tops the first
 * task and the screen is unlocked. It returns 1 when that task is the app's but the screen is
 * locked, or when a later task belongs to the app. Otherwise, or when any exception is thrown, it
 * returns 3.
 */
package cn.alvodex.teacher.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;

import cn.selvonia.commons.tools.ListU;

import java.util.List;

/** 前台进程检查器 */
public class ForegroundChecker {

    /**
     * 获取前台进程的状态：0 前台，1 后台，3 无法确定
     */
    public static int getForegroundState(Context context) {
        try {
            // 首先要判断前台程序的包名与自己的相同,用的是ActivityManager的getRunningTask类。
            // 最多取出20个任务栈
            ActivityManager activityManager = ((ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(20);
            // An empty or missing task list means the state can't be determined.
            if (ListU.isEmpty(runningTaskInfos)) {
                return 3;
            }
            // 取第一个任务栈
            ComponentName task = runningTaskInfos.get(0).topActivity;
            if (context.getPackageName().equals(task.getPackageName())) {
                // 属于前台进程
                // 在判断是否在锁屏
                KeyguardManager kgMgr = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                boolean locked = kgMgr.inKeyguardRestrictedInputMode(); // 是否在锁屏
                if (locked) {
                    return 1; // 后台
                } else {
                    return 0; // 前台
                }
            } else {
                // 不属于前台进程
                int foregroundFlag = 3;
                // Scans the remaining tasks from index 1; a match in any of them marks the app as
                // background, otherwise the flag stays 3.
                for (int i = 1; i < runningTaskInfos.size(); i++) {
                    if (runningTaskInfos.get(i).topActivity.getPackageName().equals(context.getPackageName())) {
                        // 属于后台进程
                        if (runningTaskInfos.get(i).topActivity == null) {
                            foregroundFlag = 3; // 无法确定
                        } else {
                            foregroundFlag = 1; // 后台
                        }
                    }
                }
                return foregroundFlag;
            }
        } catch (Exception e) {
            return 3;
        }
    }
}
