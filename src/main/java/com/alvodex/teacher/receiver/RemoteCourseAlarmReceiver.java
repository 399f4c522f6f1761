/*
 * Handles the remote-course alarm broadcast by opening RemoteCourseAlarmActivity, passing on the
 * lesson time and work order id extras.
 */
package com.alvodex.teacher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.ui.activity.RemoteCourseAlarmActivity;
import com.alvodex.teacher.utils.tools.L;

/**
 * 远程开课闹钟提醒
 */
public class RemoteCourseAlarmReceiver extends BroadcastReceiver {

    public static final String ALARM_ACTION = "com.alvodex.teacher.receiver.RemoteCourseAlarmReceiver.ALARM_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored, so only broadcasts sent with ALARM_ACTION
        // open the activity.
        if (intent == null || !StringU.equals(intent.getAction(), ALARM_ACTION)) {
            return;
        }
        L.d("RemoteCourseAlarmReceiver", "我是闹钟我响了");
        // Missing extras default to 0, and that 0 is forwarded to the activity unchanged.
        long lessonTime = intent.getLongExtra("lesson_time", 0L);
        long workOrderId = intent.getLongExtra("extraWorkOrderId",0L);
        startAlarmActivity(context, workOrderId , lessonTime);
    }

    private void startAlarmActivity(Context context, long workOrderId, long lessonTime) {
        Intent intent = new Intent(context, RemoteCourseAlarmActivity.class);
        // NEW_TASK is required to start an activity from a receiver's context, because that
        // context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("lesson_time", lessonTime);
        intent.putExtra("extraWorkOrderId",workOrderId);
        context.startActivity(intent);
    }
}
