/*
 * Schedules a reminder broadcast five minutes before each upcoming course loaded from
 * CourseListManager, or opens RemoteCourseAlarmActivity at once when the course starts too soon
 * for that. The public setAlarm first cancels the previous alarms through removeAllAlarm, which
 * relies on the "alarm_number" preference saved by the last run. Each alarm uses the static
 * alarmId counter as its PendingIntent request code, so the saved number bounds the codes to
 * cancel. Scheduling and cancelling build an Intent with the same action string, so their
 * PendingIntents match.
 */
package com.alvodex.teacher.utils.tools;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alvodex.teacher.database.model.CourseList;
import com.alvodex.teacher.ui.activity.RemoteCourseAlarmActivity;

import java.util.ArrayList;
import java.util.List;
import cn.alvodex.teacher.database.helper.CourseListManager;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.PreferenceU;

/**
 * 闹钟提醒工具类
 */
public class RemoteCourseAlarmU {

    public static final long AFTER_OFFSET_TIME = 10*60*1000;
    public static final long BEFORE_OFFSET_TIME = 5*60*1000;
    /**
     * Request code for the next alarm; being static, it keeps counting across calls within the
     * process and removeAllAlarm does not reset it.
     */
    private static int alarmId = 1;

    /**
     * 设置每节课的闹钟提醒，先取消之前的闹钟提醒再重新设置
     * @param context
     */
    public static void setAlarm(Context context){
        setAlarm(context, getCourseList());
    }

    /**
     * 设置闹钟提醒
     * @param context
     * @param courseLists 课程列表
     */
    private static void setAlarm(Context context, List<CourseList> courseLists) {

        removeAllAlarm(context);
        if(ListU.isEmpty(courseLists)){
            // Storing 0 makes the next removeAllAlarm return without cancelling anything.
            cn.selvonia.commons.tools.PreferenceU.getInstance(context).saveInt("alarm_number" , 0);
            return;
        }

        long currentTime = System.currentTimeMillis();
        long alarmTime;
        for(CourseList courseList : courseLists){

            long courseTime = courseList.getStartTime().getTime();

            // Courses already started and courses without a work order id are skipped, since the
            // reminder carries that id.
            if(courseTime<=currentTime || courseList.getWorkOrderId()==null){
                continue;
            }

            // More than 301000 ms ahead, the alarm fires 300000 ms before the start, so a course
            // 20 minutes away rings in 15 minutes; a course 4 minutes away opens the reminder
            // screen immediately instead.
            if(courseTime - currentTime > BEFORE_OFFSET_TIME+1000){

                alarmTime = courseTime - BEFORE_OFFSET_TIME;
                setAlarm(context , courseList.getWorkOrderId() , alarmId , courseTime , alarmTime);
                alarmId++;

            }else{

                Intent intent = new Intent(context , RemoteCourseAlarmActivity.class);
                intent.putExtra("lesson_time" , courseTime);
                intent.putExtra("extraWorkOrderId" , courseList.getWorkOrderId());
                context.startActivity(intent);

            }

        }
        // Saves the next unused code, e.g. 3 after codes 1 and 2 were used, and removeAllAlarm
        // cancels 1 through that value inclusive.
        cn.selvonia.commons.tools.PreferenceU.getInstance(context).saveInt("alarm_number" , alarmId);

    }

    /**
     * 获取未上的课程
     * @return
     */
    private static List<CourseList> getCourseList() {

        List<CourseList> courseLists = new ArrayList<CourseList>(CourseListManager.getInstance().findAfterNow());
        return courseLists;

    }

    private static void setAlarm(Context context , long workOrderId , int alarmCode , long lessonTime , long alarmTime){
        Intent intent = new Intent("com.alvodex.teacher.receiver.RemoteCourseAlarmReceiver.ALARM_ACTION");
        intent.putExtra("lesson_time" , lessonTime);
        intent.putExtra("extraWorkOrderId", workOrderId);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same code;
        // RTC alarms do not wake a sleeping device.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context , alarmCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, alarmTime , pendingIntent);
    }


    private static void setAlarmTest(Context context){

        removeAllAlarm(context);

        long currentTime = System.currentTimeMillis();
        long alarmTime = currentTime+10000;

        setAlarm(context , 1 , 1 , currentTime+80000 , alarmTime);

    }

    /**
     * 清除旧的预约闹钟
     * @param context
     */
    public static void removeAllAlarm(Context context){

        int alarmNumber = cn.selvonia.commons.tools.PreferenceU.getInstance(context).getInt("alarm_number" , 0);
        if(alarmNumber==0){
            return;
        }
        for(int i=1;i<=alarmNumber;i++){
            Intent intent = new Intent("com.alvodex.teacher.receiver.RemoteCourseAlarmReceiver.ALARM_ACTION");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context , i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.cancel(pendingIntent);
        }

    }
}
