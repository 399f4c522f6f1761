package com.alvodex.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.alvodex.teacher.database.helper.CourseListManager;
import cn.alvodex.teacher.database.model.CourseSchedule;
import cn.jpush.android.api.JPushInterface;

import com.alvodex.teacher.R;
import com.alvodex.teacher.utils.tools.RemoteCourseAlarmU;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import standin.AppHost;
import standin.OnlineHost;
import standin.StandInServer;

/** Online teaching: push, the class alarm, the remote lesson and the app's services, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OnlineLessonTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        server.addAccount("teacher11", "secret11");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Activity main() {
        Intent next = OnlineTeachingTest.signIn(server, "teacher11", "secret11");
        Activity main = AppHost.launch(next);
        AppHost.allowPermissions(main);
        AppHost.settle(1500);
        return main;
    }

    @Test
    public void signingInRegistersThePushTokenAndAPushedMessageIsShown() {
        main();
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(Collections.singletonList(JPushInterface.getRegistrationID(app)), OnlineHost.pushTokens(server, "teacher11"));

        assertEquals(1, OnlineHost.pushNotification(server, "teacher11", "New lesson", "A student booked 19:00 tomorrow"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("A student booked 19:00 tomorrow", shadowOf(shown.get(0)).getContentText().toString());
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(LoadingActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void theClassAlarmRingsFiveMinutesBeforeTheLessonAndOpensTheSchedule() throws Exception {
        main();
        Context app = RuntimeEnvironment.getApplication();
        long lessonTime = System.currentTimeMillis() + 20 * 60 * 1000;
        CourseSchedule lesson = new CourseSchedule();
        lesson.setCourseId("501");
        lesson.setStartTime(new Date(lessonTime));
        lesson.setWorkOrderId(70001L);
        CourseListManager.getInstance().insert(lesson);

        RemoteCourseAlarmU.setAlarm(app);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(lessonTime - RemoteCourseAlarmU.BEFORE_OFFSET_TIME, alarm.getTriggerAtMs());

        alarm.operation.send();
        AppHost.settle(300);
        Intent ring = AppHost.awaitStarted(1000);
        assertEquals(RemoteCourseAlarmActivity.class.getName(), ring.getComponent().getClassName());
        assertEquals(70001L, ring.getLongExtra("extraWorkOrderId", 0));
        Activity reminder = AppHost.launch(ring);
        assertTrue(AppHost.texts(reminder).contains(app.getString(R.string.alarm_before_course_five)));
        reminder.findViewById(R.id.btn_confirm).performClick();
        assertEquals(ScheduleActivity.class.getName(), AppHost.awaitStarted(1000).getComponent().getClassName());
    }

    @Test
    public void alertDialogShowsItsMessageAndHandsBackTheTextOnOk() {
        main();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertDialogActivity.class)
                .putExtra("title", "Forward").putExtra("msg", "Send this to the class?")
                .putExtra("hasCancelButton", true).putExtra("isEditTextShow", true).putExtra("edit_text", "hello");
        Activity alert = AppHost.launch(AlertDialogActivity.class, intent);
        assertTrue(AppHost.texts(alert).containsAll(java.util.Arrays.asList("Forward", "Send this to the class?", "hello")));
        AppHost.withText(alert.findViewById(R.id.ll_double_btn), alert.getString(R.string.confirm)).performClick();
        assertTrue(alert.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(alert).getResultCode());
        assertEquals("hello", shadowOf(alert).getResultIntent().getStringExtra("edittext"));
    }
}
