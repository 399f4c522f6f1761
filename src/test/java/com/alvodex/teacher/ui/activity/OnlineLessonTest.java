/*
 * Runs the teacher app's online teaching under Robolectric against a StandInServer. It covers push
 * registration and notifications, the class alarm, the alert dialog screen, a full remote lesson
 * with its floating window and evaluation, and the media and patch services. The account teacher11
 * is added once when the class starts, and every test signs it in again through main. As a result,
 * what one test leaves on the server or in the app's database is there for later ones. In the
 * lesson test, LiveCloud acts as the student's device 3101, receiving the teacher's group messages
 * and sending the student's own.
 */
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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import cn.alvodex.teacher.database.helper.CourseListManager;
import cn.alvodex.teacher.database.model.CourseSchedule;
import cn.alvodex.android.framework.audio.AudioPlayer;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.receiver.TinkerBroadcastReceiver;
import cn.alvodex.teacher.ui.activity.BEvaluateDetailsActivity;
import cn.alvodex.teacher.util.AppDirs;
import cn.alvodex.teacher.util.CourseHelper;
import cn.selvonia.commons.tools.PreferenceU;
import cn.jpush.android.api.JPushInterface;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.LiveCloud;
import com.alvodex.teacher.utils.tools.RemoteCourseAlarmU;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import standin.AppHost;
import standin.HomeworkHost;
import standin.OnlineHost;
import standin.PlayerHost;
import standin.StandInServer;

/** Online teaching: push, the class alarm, the remote lesson and the app's services, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OnlineLessonTest {
    /**
     * Shared by every test and holding the one account.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        // Added once, so every test signs in as the same teacher.
        server.addAccount("teacher11", "secret11");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Activity main() {
        // Signs in straight against the server, without the launcher's login screen.
        Intent next = AppHost.signIn(server, "teacher11", "secret11");
        Activity main = AppHost.launch(next);
        AppHost.allowPermissions(main);
        // Lets the main screen load for 1.5 s after the permission prompts are answered.
        AppHost.settle(1500);
        return main;
    }

    @Test
    public void signingInRegistersThePushTokenAndAPushedMessageIsShown() {
        main();
        Context app = RuntimeEnvironment.getApplication();
        // The server must hold exactly one push token for the account, equal to the device's JPush
        // registration ID.
        assertEquals(Collections.singletonList(JPushInterface.getRegistrationID(app)), OnlineHost.pushTokens(server, "teacher11"));

        // The server reports that it pushed to one device, and the app must then show exactly one
        // notification carrying the message text.
        assertEquals(1, OnlineHost.pushNotification(server, "teacher11", "New lesson", "A student booked 19:00 tomorrow"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("A student booked 19:00 tomorrow", shadowOf(shown.get(0)).getContentText().toString());
        // The intent saved in the notification's PendingIntent is what a tap would start:
        // LoadingActivity.
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(LoadingActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void theClassAlarmRingsFiveMinutesBeforeTheLessonAndOpensTheSchedule() throws Exception {
        main();
        Context app = RuntimeEnvironment.getApplication();
        // The lesson starts 20 × 60 × 1000 = 1 200 000 ms from now.
        long lessonTime = System.currentTimeMillis() + 20 * 60 * 1000;
        CourseSchedule lesson = new CourseSchedule();
        lesson.setCourseId("c100102-1");
        lesson.setStartTime(new Date(lessonTime));
        lesson.setWorkOrderId(70001L);
        // The lesson is stored before setAlarm is called, and the alarm it schedules is checked
        // against this lesson's start.
        CourseListManager.getInstance().insert(lesson);

        RemoteCourseAlarmU.setAlarm(app);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The trigger time is the start minus BEFORE_OFFSET_TIME.
        assertEquals(lessonTime - RemoteCourseAlarmU.BEFORE_OFFSET_TIME, alarm.getTriggerAtMs());

        // Fires the alarm's PendingIntent by hand. It must start RemoteCourseAlarmActivity
        // carrying work order 70001.
        alarm.operation.send();
        AppHost.settle(300);
        Intent ring = AppHost.awaitStarted(1000);
        assertEquals(RemoteCourseAlarmActivity.class.getName(), ring.getComponent().getClassName());
        assertEquals(70001L, ring.getLongExtra("extraWorkOrderId", 0));
        Activity reminder = AppHost.launch(ring);
        assertTrue(AppHost.texts(reminder).contains(app.getString(R.string.alarm_before_course_five)));
        // Confirming the reminder opens ScheduleActivity.
        reminder.findViewById(R.id.btn_confirm).performClick();
        assertEquals(ScheduleActivity.class.getName(), AppHost.awaitStarted(1000).getComponent().getClassName());
    }

    @Test
    public void alertDialogShowsItsMessageAndHandsBackTheTextOnOk() {
        main();
        // The extras ask for a title, a message, a cancel button and an edit field prefilled with
        // hello.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertDialogActivity.class)
                .putExtra("title", "Forward").putExtra("msg", "Send this to the class?")
                .putExtra("hasCancelButton", true).putExtra("isEditTextShow", true).putExtra("edit_text", "hello");
        Activity alert = AppHost.launch(AlertDialogActivity.class, intent);
        assertTrue(AppHost.texts(alert).containsAll(java.util.Arrays.asList("Forward", "Send this to the class?", "hello")));
        // The confirm button in the two-button row finishes the screen with RESULT_OK and returns
        // the field's text under the key edittext.
        AppHost.withText(alert.findViewById(R.id.ll_double_btn), alert.getString(R.string.confirm)).performClick();
        assertTrue(alert.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(alert).getResultCode());
        assertEquals("hello", shadowOf(alert).getResultIntent().getStringExtra("edittext"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // windows shown, so the evaluation's pictures load
    public void theRemoteLessonSignsInEntersTheRoomMovesOnWithTheStudentAndEndsWithTheEvaluation() throws Exception {
        main();
        // After sign-in, LiveCloud's user is the teacher, with an id starting with teacher_.
        String teacherId = LiveCloud.appUser();
        assertTrue(String.valueOf(teacherId), teacherId != null && teacherId.startsWith("teacher_"));
        Context app = RuntimeEnvironment.getApplication();
        // The teacher comes from the page of the lesson's day; the lesson is past its time but not yet held.
        Activity calendar = OnlineTeachingTest.lessonDayPage(server, 70003);
        // The day row of lesson 70003 must carry the not-yet-held state. Tapping it asks for
        // CourseCheckActivity, which is only checked, not launched.
        assertTrue(OnlineTeachingTest.dayRow(calendar, "Unit 1 Hello").contains("未排课"));
        AppHost.tapShown(OnlineTeachingTest.row((RecyclerView) calendar.findViewById(R.id.rv_course_recycler), "Unit 1 Hello"));
        assertEquals(CourseCheckActivity.class.getName(), AppHost.awaitStarted(1000).getComponent().getClassName());

        // The lesson's files as the course check stored them, and the student's device in the classroom.
        java.io.File dir = new java.io.File(CourseHelper.getCachePath("c100101-1"));
        dir.mkdirs();
        // Writes the lesson file into the course's cache path by hand, with a single
        // remote_default page.
        java.nio.file.Files.write(new java.io.File(dir, "lesson.bf").toPath(), "[{\"type\":\"remote_default\"}]".getBytes("UTF-8"));
        // Collects what device 3101 receives in its group. Each payload is decoded as UTF-8, and
        // the list can take additions while the test reads it.
        List<String> toStudent = new java.util.concurrent.CopyOnWriteArrayList<>();
        LiveCloud.join("3101", (sender, groupId, data) -> data.forEach(each -> toStudent.add(new String(each, java.nio.charset.StandardCharsets.UTF_8))));

        Intent intent = new Intent(app, CourseActivity.class)
                .putExtra("workOrderId", 70003L).putExtra("courseid", "c100101-1").putExtra("class_type", "ONE_TO_ONE")
                .putExtra("catalog_name", "Unit 1 Hello").putExtra("course_english_name", "Unit 1 Hello");
        // CourseActivity is launched directly with the work order, course, class type and names,
        // and not through the check screen.
        Activity course = AppHost.launch(CourseActivity.class, intent);
        AppHost.allowPermissions(course);
        AppHost.settle(3000);
        android.view.View start = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // After three seconds a start dialog naming the student Lily is showing.
        assertTrue(AppHost.texts(start).contains("Lily"));
        AppHost.withText(start, course.getString(R.string.start_class)).performClick();
        AppHost.settle(2000);
        assertEquals(Long.valueOf(270003), LiveCloud.appRoom());
        // Starting the class puts LiveCloud in room 270003, and the server logs validated, then
        // room.
        assertEquals(java.util.Arrays.asList("validated", "room"), OnlineHost.lessonEvents(server, 70003));
        // The overlay permission request follows entering the room, and the helper answers it
        // before the class goes on.
        floatingWindowShowsOnceTheOverlayIsAllowed(course);

        // The student's device has the lesson's files: the class starts.
        LiveCloud.send("3101", "lesson-70003", "{\"type\":\"command\",\"command\":\"downloadedAllCourseResources\"}".getBytes("UTF-8"));
        AppHost.settle(500);
        // The student's downloadedAllCourseResources command makes the server log started as the
        // third event.
        assertEquals(java.util.Arrays.asList("validated", "room", "started"), OnlineHost.lessonEvents(server, 70003));
        // The teacher's heartbeat reaches the student every 10 s.
        AppHost.settle(10500);
        assertTrue(toStudent.toString(), toStudent.stream().anyMatch(m -> m.contains("\"heartbeat\"") && m.contains("70003")));
        // The teacher turns to the last page, the achievements: the student is told the page (RemoteCourseMsg).
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) course.findViewById(R.id.viewpager);
        // getCount() - 1 is the index of the last page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppHost.settle(500);
        assertTrue(toStudent.toString(), toStudent.stream().anyMatch(m -> m.contains("\"coursePage\"") && m.contains("70003")));
        // A room message of the student reaches the lesson (2057: connected), as the lesson's log tells.
        LiveCloud.enterRoom("3101", 270003L);
        // The student's device enters room 270003 and sends userAction 2057 there.
        LiveCloud.sendToRoom("3101", "{\"userAction\":2057,\"actionParam\":\"\"}".getBytes("UTF-8"));
        AppHost.settle(300);
        // The lesson's handling of the room message is seen only in the log.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("直播房间消息 onConnected")));

        // The lesson is over its time: the teacher ends it, the student is told, the server gets the finish,
        // the room is left, and the evaluation opens with the lesson's medals; what the teacher gives is kept.
        course.onBackPressed();
        AppHost.settle(300);
        // Back on the running lesson asks for confirmation, and ok ends it.
        AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), course.getString(R.string.ok)).performClick();
        AppHost.settle(1500);
        assertTrue(toStudent.toString(), toStudent.stream().anyMatch(m -> m.contains("endCourse")));
        // finished:NORMAL is the fourth event, after validated, room and started.
        assertEquals("finished:NORMAL", OnlineHost.lessonEvents(server, 70003).get(3));
        // appRoom is null once the room has been left.
        assertEquals(null, LiveCloud.appRoom());
        assertTrue(course.isFinishing());
        Intent evaluate = AppHost.awaitStarted(1000);
        assertEquals(BEvaluateDetailsActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals(70003L, evaluate.getLongExtra("workOrderId", 0));
        android.view.View ended = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Ending the lesson also shows a dialog, whose to_evaluate_course button starts the
        // evaluation screen.
        AppHost.tapShown(AppHost.withText(ended, calendar.getString(R.string.to_evaluate_course)));
        // The lesson's course and student show on its evaluation; a choice and 确定 are kept by the server.
        Activity evaluation = AppHost.launch(AppHost.awaitStarted(1000));
        AppHost.settle(1500);
        assertTrue(AppHost.texts(evaluation).toString(), AppHost.texts(evaluation).containsAll(java.util.Arrays.asList("Unit 1 Hello", "Lily")));
        // Its course's cover (the server's c100101-1, indigo) shows as the banner, the student's default figure (grey) as the avatar.
        int[] pictures = {R.id.iv_banner, R.id.iv_avatar};
        int[] colours = {Color.rgb(0x3F, 0x51, 0xB5), Color.rgb(0xCC, 0xCC, 0xCC)};
        for (int i = 0; i < pictures.length; i++) {
            // Compares the centre pixel of each image the view shows. A picture that has not
            // loaded fails the null check with the view's resource name.
            Bitmap shown = LearningModulesTest.bitmap(((SimpleDraweeView) evaluation.findViewById(pictures[i])).getHierarchy().getTopLevelDrawable());
            assertTrue(evaluation.getResources().getResourceEntryName(pictures[i]) + " shows no picture", shown != null);
            assertEquals(colours[i], shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        }
        // Picks the first evaluation, chooses tv_reduce_difficult in its dialog, then taps ll_ok
        // and confirms with ok.
        AppHost.tapShown(evaluation.findViewById(R.id.ll_evaluation_one));
        AppHost.tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reduce_difficult));
        AppHost.tapShown(evaluation.findViewById(R.id.ll_ok));
        AppHost.tapShown(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), evaluation.getString(R.string.ok)));
        AppHost.settle(1500);
        assertEquals("c100101-1", HomeworkHost.lastEvaluation(server, 3101).get("courseId"));
        // The server records, for student 3101, the lesson's course and a difficulty adjustment of
        // -1.0.
        assertEquals(-1.0, HomeworkHost.lastEvaluation(server, 3101).get("difficultyAdjust"));
        // Also submits an evaluation with the intent the lesson asked for, giving Talk King. The
        // server's answer must name it and student 3101.
        String saved = OnlineTeachingTest.submitEvaluation(server, evaluate, 70003, "Talk King");
        assertTrue(saved, saved != null && saved.contains("Talk King") && saved.contains("\"studentId\":3101"));
        // The lesson's day page, opened again, reads it as held.
        List<String> held = OnlineTeachingTest.dayRow(OnlineTeachingTest.lessonDayPage(server, 70003), "Unit 1 Hello");
        assertTrue(held.toString(), held.contains("已下课"));
    }

    @Test
    public void theServicesTheAppStartsPlayWhatTheScreensAskAndThePatchReceiverKeepsTheConfig() throws Exception {
        main();
        Context app = RuntimeEnvironment.getApplication();
        java.io.File sound = new java.io.File(app.getFilesDir(), "bell.wav");
        // Copies the server's sentence.wav, so PlayerHost can recognise what was played by its
        // md5.
        java.nio.file.Files.copy(new java.io.File("stubs/server/data/player/media/sentence.wav").toPath(), sound.toPath());

        // A screen asks for a sound on the bus, as the download screens do: the app's MediaService plays it.
        AudioPlayer ask = new AudioPlayer();
        ask.setFilePath(sound.getPath());
        // Posting the AudioPlayer on the bus is the only request made, and nothing calls the
        // service directly.
        BusHelper.getBus().post(ask);
        AppHost.settle(300);
        assertTrue(PlayerHost.played(PlayerHost.mediaMd5("sentence.wav")));

        // A patch was applied: its receiver keeps the patch's config.
        java.nio.file.Files.write(new java.io.File(AppDirs.getFilesDir(), "patch.config").toPath(), "patch-302-2\n".getBytes("UTF-8"));
        app.sendBroadcast(new Intent(app, TinkerBroadcastReceiver.class));
        AppHost.settle(200);
        // The stored value is patch-302-2, without the newline written after it in the file.
        assertEquals("patch-302-2", PreferenceU.getInstance(app).getString("tinker_config_preference"));
    }

    /** The lesson asks for the overlay; the user allows it and comes back: the floating window shows the student's video
     * slot and its more button, whose switch dialog puts the two videos side by side. */
    private static void floatingWindowShowsOnceTheOverlayIsAllowed(Activity course) {
        // The overlay request must be the very next started intent.
        Intent ask = AppHost.nextStarted();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertTrue(ShadowToast.showedToast(course.getString(R.string.permit)));
        ShadowSettings.setCanDrawOverlays(true);
        // Grants the overlay, then returns RESULT_CANCELED, as leaving the settings screen does.
        // The window must therefore show because of the granted permission, not because of the
        // result code.
        shadowOf(course).receiveResult(ask, Activity.RESULT_CANCELED, null);
        AppHost.settle(300);
        WindowManager manager = (WindowManager) course.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // The floating window is the view added with TYPE_APPLICATION_OVERLAY. get() fails the
        // test if there is none.
        View window = ((ShadowWindowManagerImpl) shadowOf(manager)).getViews().stream()
                .filter(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                .findFirst().get();
        View student = window.findViewById(R.id.ilrv_student);
        View teacher = window.findViewById(R.id.ilrv_teacher);
        // Before the switch, only the student's slot shows, and it already has a width.
        assertTrue(student.isShown() && student.getWidth() > 0 && !teacher.isShown());
        assertTrue(AppHost.texts(window).contains(course.getString(R.string.connected_waiating_student)));

        AppHost.tapShown(window.findViewById(R.id.ib_more));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> rows = AppHost.texts(dialog);
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList(course.getString(R.string.me),
                course.getString(R.string.refresh_room), course.getString(R.string.switch_audio))));
        AppHost.tapShown(dialog.findViewById(R.id.ll_screen));
        assertTrue(student.isShown() && teacher.isShown() && window.findViewById(R.id.ib_close).isShown());
        // After the switch, both slots and the close button show, and the window is as wide as two
        // slots: with 300 px slots it is 600 px.
        assertEquals(2 * student.getWidth(), window.getLayoutParams().width);
    }
}
