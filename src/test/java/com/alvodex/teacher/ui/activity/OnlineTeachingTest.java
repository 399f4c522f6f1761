/*
 * Exercises the teacher's online-teaching screens under Robolectric against one server that is
 * started for the whole class. It covers the schedule calendar and a day's lessons, the batch
 * download of coming lessons, grabbing orders, invited students and their times, and evaluating a
 * lesson with medals and a recorded video. The helpers sign in, open the schedule through the Me
 * tab, and tap a calendar day by its grid cell or launch a day page directly. Each UI step is
 * followed by AppHost.settle or AppHost.layout, so queued work and layout passes finish before
 * anything is asserted. OnlineHost reads the server's state back to check what the app sent, and
 * each test works on its own orders, students or lessons because the server's data is shared.
 */
package com.alvodex.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvodex.teacher.ui.activity.BEvaluateDetailsActivity;
import cn.alvodex.teacher.ui.activity.BGrabSingleOrderActivity;
import cn.alvodex.teacher.ui.activity.BRecorderVideoActivity;
import cn.alvodex.teacher.ui.activity.BToEvaluateStudentActivity;
import cn.alvodex.teacher.ui.activity.BMyInvitedStudentDetailActivity;
import cn.alvodex.teacher.ui.activity.BMyOnlineStudentsActivity;
import cn.alvodex.teacher.util.AppDirs;
import cn.alvodex.teacher.util.FileStorage;

import com.alvodex.teacher.R;

import org.joda.time.LocalDate;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.AppHost;
import standin.HomeHost;
import standin.OnlineHost;
import standin.StandInServer;

/** Online teaching: the teaching calendar and the orders, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OnlineTeachingTest {
    /**
     * One server serves every test of the class: the accounts added in startServer exist for all
     * of them, and data a test changes on the server is still there for the tests that run after
     * it.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // Started once before any test; every helper below takes this instance, or the one passed
        // to it, to read back orders, lessons and evaluations.
        server = StandInServer.start();
        server.addAccount("teacher11", "secret11");
        server.addAccount("teacher25", "secret25");   // certified (certifications.json): the Me tab lists its schedule
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signs in from the login screen as a user does; returns the main screen's intent. */
    static Intent signIn(String user, String password) {
        // The returned intent is not needed by the tests here; they rely on the signed-in state
        // the login leaves behind.
        return AppHost.signIn(server, user, password);
    }

    /** The shown row of the list that shows the text (the list scrolled down as a user does until it shows). */
    static View row(RecyclerView list, String text) {
        // Looks at most four times and scrolls by half the list's height after each miss, so
        // roughly two screens below the first view are searched. Only attached children are
        // checked, so a row further down is never found and null is returned.
        for (int tries = 0; tries < 4; tries++, list.scrollBy(0, list.getHeight() / 2)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    static List<String> rows(Activity activity, int listId) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        AppHost.layout(activity);   // the rows an update brings are laid out on the next pass
        // The settle lets the adapter's update arrive; the second layout then places the rows that
        // update brought before their texts are read.
        AppHost.settle(100);
        AppHost.layout(activity);
        return AppHost.texts(list);
    }

    /** Taps the day in the schedule's calendar (the month of the latest day the server lists). */
    static void tapDay(Activity schedule, LocalDate day) {
        AppHost.layout(schedule);
        View calendar = schedule.findViewById(R.id.calendar_view);
        // The grid starts on Monday (Joda's getDayOfWeek gives 1 for Monday). For a month whose
        // first day is a Wednesday (3), day 10 gives cell 3 - 1 + 10 - 1 = 11, which is column 4
        // of row 1.
        int cell = day.withDayOfMonth(1).getDayOfWeek() - 1 + day.getDayOfMonth() - 1;
        // Taps the centre of the cell on a 7-column, 6-row grid: for cell 11 that is x = 4.5 ×
        // width / 7 and y = 1.5 × height / 6.
        AppHost.tap(calendar, (cell % 7 + 0.5f) * calendar.getWidth() / 7f, (cell / 7 + 0.5f) * calendar.getHeight() / 6f);
        // The wait lets the calendar's click handler start the day page before awaitStarted looks
        // for it.
        AppHost.settle(1500);
    }

    /** Taps a day with lessons in the schedule's calendar: the day's page opens. */
    static Activity dayPage(Activity schedule, LocalDate day) {
        tapDay(schedule, day);
        Intent started = AppHost.awaitStarted(1000);
        assertEquals(TeachingCourseActivity.class.getName(), started.getComponent().getClassName());
        // LocalDate.toString gives the ISO form yyyy-MM-dd, so the page must receive the day in
        // exactly that form.
        assertEquals(day.toString(), started.getStringExtra("clickDay"));
        Activity page = AppHost.launch(started);
        AppHost.settle(1500);
        return page;
    }

    /** The page of the lesson's day, as the calendar opens it. */
    static Activity lessonDayPage(StandInServer server, long workOrderId) {
        String day = OnlineHost.lessonDay(server, workOrderId);
        // Skips the calendar; both extras carry the same day string that the server holds for the
        // work order.
        Activity page = AppHost.launch(TeachingCourseActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeachingCourseActivity.class)
                .putExtra("clickDay", day).putExtra("localDay", day));
        AppHost.settle(1500);
        return page;
    }

    /** The texts of the day page's row of the lesson (its course's name). */
    static List<String> dayRow(Activity page, String course) {
        // Called for its layout and settle steps only; its list of texts is dropped, and row then
        // finds the course's own row.
        rows(page, R.id.rv_course_recycler);
        return AppHost.texts(row((RecyclerView) page.findViewById(R.id.rv_course_recycler), course));
    }

    /** Me tab → 我的课表 of the teacher with lessons (teacher25, certified). */
    private static Activity schedule() {
        // Signs in as teacher25 through the Me tab, the account whose schedule has lessons.
        MainActivity main = MeTabTest.meTab(server, "teacher25", "secret25");
        Activity schedule = MeTabTest.open(main, R.id.rl_schedule);
        AppHost.settle(1500);
        return schedule;
    }

    @Test
    public void aDayOfTheCalendarListsItsLessonsOpensOneAndFetchesTheComingOnes() {
        // The day is taken from the server's record of work order 70012, so the test does not
        // depend on the date it runs on.
        LocalDate day = LocalDate.parse(OnlineHost.lessonDay(server, 70012));
        Activity page = dayPage(schedule(), day);
        List<String> shown = rows(page, R.id.rv_course_recycler);
        assertTrue(shown.toString(), shown.contains("The Little Cat (1)"));

        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_course_recycler);
        row(list, "The Little Cat (1)").performClick();
        Intent check = AppHost.awaitStarted(1000);
        assertEquals(CourseCheckActivity.class.getName(), check.getComponent().getClassName());
        // The default of 0 makes a missing workOrderId extra fail the check.
        assertEquals(70012L, check.getLongExtra("workOrderId", 0));

        // The lessons of the coming day (70011) whose files are not fetched yet: the batch download.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bottom).getVisibility());
        // The download screen receives the courses as JSON text in multi_courses; the quoted
        // course id is searched for within it.
        page.findViewById(R.id.btn_download).performClick();
        Intent download = AppHost.awaitStarted(1000);
        assertEquals(DownloadMultiResourceActivity.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("multi_courses"), download.getStringExtra("multi_courses").contains("\"c100102-1\""));
    }

    @Test
    public void theLessonsTheScheduleNamesAreFetchedAtTheNextStart() {
        // The schedule is opened before the next start, so the day page below comes from this same
        // schedule once the files are on disk.
        Activity schedule = schedule();
        // The next start: main's download service fetches the lessons of the coming two days.
        AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppHost.settle(3000);
        // Every resource of course c100102-1, named by its md5, must exist as a file under the
        // resource directory at the path FileStorage derives from that md5.
        for (String md5 : HomeHost.lessonResources(server, "c100102-1")) {
            assertTrue(md5, new java.io.File(AppDirs.getResourceDir() + FileStorage.getSavePath(md5)).isFile());
        }
        Activity page = dayPage(schedule, LocalDate.parse(OnlineHost.lessonDay(server, 70012)));
        // With those files already present, the bottom download bar is gone, the reverse of the
        // first test.
        assertEquals(View.GONE, page.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void grabbingAnOrderTakesItAndOneTakenByAnotherTeacherIsRefused() {
        signIn("teacher11", "secret11");
        Activity grab = AppHost.launch(BGrabSingleOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), BGrabSingleOrderActivity.class));
        AppHost.settle(1000);
        RecyclerView list = (RecyclerView) grab.findViewById(R.id.rv_grab_orders);
        AppHost.layout(grab);
        // Three open orders are offered before anything is grabbed.
        assertEquals(3, list.getAdapter().getItemCount());

        // Order 80002 is marked as taken on the server before the taps, so the second tap meets an
        // order that is already gone; the checks below show rows 0 and 1 are orders 80001 and
        // 80002.
        OnlineHost.takeOrder(server, 80002, "teacher12");
        list.getChildAt(0).findViewById(R.id.bt_grab_order).performClick();
        // Each tap's server answer must arrive before the next tap, so the rows' result texts
        // refer to the right order.
        AppHost.settle(1000);
        list.getChildAt(1).findViewById(R.id.bt_grab_order).performClick();
        AppHost.settle(1000);
        AppHost.layout(grab);
        assertEquals(grab.getString(R.string.grab_course_finished), ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_success)).getText().toString());
        // The row of the order another teacher took shows the missed text, and the server keeps
        // that teacher as its taker.
        assertEquals(grab.getString(R.string.grab_missed), ((TextView) list.getChildAt(1).findViewById(R.id.tv_order_success)).getText().toString());
        assertEquals("teacher11", OnlineHost.orderTakenBy(server, 80001));
        assertEquals("teacher12", OnlineHost.orderTakenBy(server, 80002));

        // The next time, only the order still open is offered.
        Activity again = AppHost.launch(BGrabSingleOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), BGrabSingleOrderActivity.class));
        AppHost.settle(1000);
        // With only one order left, the screen shows the single-order view instead of the list.
        assertEquals(View.VISIBLE, again.findViewById(R.id.sv_grab_one_order).getVisibility());
        assertTrue(AppHost.texts(again).toString(), AppHost.texts(again).contains("2026-12-24 18:30:00"));
        again.findViewById(R.id.bt_grab_single_order).performClick();
        AppHost.settle(2500);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_grab_order_success).getVisibility());
        assertEquals("teacher11", OnlineHost.orderTakenBy(server, 80003));
    }

    @Test
    public void invitedStudentsAreListedAndTheChosenTimesAccepted() {
        signIn("teacher11", "secret11");
        Activity students = AppHost.launch(BMyOnlineStudentsActivity.class, new Intent(RuntimeEnvironment.getApplication(), BMyOnlineStudentsActivity.class));
        AppHost.settle(1000);
        List<String> shown = rows(students, R.id.rv_list_students);
        // Both invited students appear in the list.
        assertTrue(shown.toString(), shown.contains("Lily") && shown.contains("Tom"));

        RecyclerView list = (RecyclerView) students.findViewById(R.id.rv_list_students);
        assertTrue(row(list, "Lily").findViewById(R.id.avater_notice).isShown());   // unread
        // tapShown taps where the view is drawn, so it reaches the row as a user's touch would.
        AppHost.tapShown(row(list, "Lily").findViewById(R.id.ll_item));
        Intent detail = AppHost.awaitStarted(2000);
        assertEquals(BMyInvitedStudentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Laid out again so the rebound row shows its notice cleared.
        AppHost.layout(students);
        assertFalse(row(list, "Lily").findViewById(R.id.avater_notice).isShown());   // read once opened
        Activity times = AppHost.launch(detail);
        AppHost.settle(1000);
        RecyclerView slots = (RecyclerView) times.findViewById(R.id.rv_invited_lesson_time);
        AppHost.layout(times);
        assertEquals(2, slots.getAdapter().getItemCount());
        // Of the two offered times, only the second is chosen.
        AppHost.tapShown(slots.getChildAt(1).findViewById(R.id.ll_item));
        times.findViewById(R.id.submit).performClick();
        AppHost.settle(1000);

        // Only slot 92, the tapped one, is accepted for student 3101; the time left untapped is
        // not sent.
        assertEquals(Collections.singletonList(92L), OnlineHost.acceptedSlots(server, "teacher11", 3101));
        assertTrue(times.isFinishing());
    }

    private static View ancestorWithId(View view, int id) {
        // The view itself is checked first, so a view that already has the id is returned as it
        // is.
        while (view != null && view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The lesson's evaluation screen: opened, showing the given texts (its medals), submitted; what the server then keeps. */
    static String submitEvaluation(StandInServer server, Intent started, long workOrderId, String... shown) {
        Activity details = AppHost.launch(started);
        AppHost.settle(1000);
        AppHost.layout(details);
        // Every text given in shown, such as a medal name and the student, must appear on the
        // screen before it is used.
        assertTrue(AppHost.texts(details).toString(), AppHost.texts(details).containsAll(Arrays.asList(shown)));
        // the last medal gets a Good: the medals scrolled up to it, its box tapped where it shows
        RecyclerView medals = (RecyclerView) details.findViewById(R.id.rv_medal);
        View good = medals.getChildAt(medals.getChildCount() - 1).findViewById(R.id.cb_silver);
        ((android.widget.ScrollView) medals.getParent()).scrollTo(0, medals.getHeight());
        AppHost.tapShown(good);
        details.findViewById(R.id.btn_submit).performClick();
        AppHost.settle(300);
        // Submitting shows a dialog; its button with the got_it_2 text confirms it, and the dialog
        // is found as the latest one shown.
        AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), details.getString(R.string.got_it_2)).performClick();
        AppHost.settle(1000);
        // Returns the evaluation text the server kept for the work order; the caller treats null
        // as nothing saved.
        return OnlineHost.evaluation(server, workOrderId);
    }

    @Test
    public void aLessonIsEvaluatedWithMedalsAndLeavesTheListToEvaluate() {
        signIn("teacher11", "secret11");
        // The held lesson reads its state on its day's page.
        List<String> held = dayRow(lessonDayPage(server, 60001), "The Little Cat (1)");
        // The held lesson's row on its day page shows the state text the test expects.
        assertTrue(held.toString(), held.contains("已下课"));
        Activity list = AppHost.launch(BToEvaluateStudentActivity.class, new Intent(RuntimeEnvironment.getApplication(), BToEvaluateStudentActivity.class));
        AppHost.settle(1000);
        AppHost.layout(list);
        // The course's text view does not take the click itself; its rl_item ancestor does.
        ancestorWithId(AppHost.withText(list.getWindow().getDecorView(), "The Little Cat (1)"), R.id.rl_item).performClick();
        Intent started = AppHost.awaitStarted(1000);
        assertEquals(BEvaluateDetailsActivity.class.getName(), started.getComponent().getClassName());

        String saved = submitEvaluation(server, started, 60001, "Talk King", "Lily");
        // The saved JSON names student 3101 and the medal shown on screen.
        assertTrue(saved, saved != null && saved.contains("Talk King") && saved.contains("\"studentId\":3101"));
        // every medal the server holds is sent, the last of them too, with the Good it was given
        assertTrue(saved, saved.contains("Creativity") && saved.contains("{\"level\":\"2\",\"name\":\"Problem Solver\""));
        Activity again = AppHost.launch(BToEvaluateStudentActivity.class, new Intent(RuntimeEnvironment.getApplication(), BToEvaluateStudentActivity.class));
        AppHost.settle(1000);
        AppHost.layout(again);
        // The evaluated lesson has left the list, while the other lesson, Short a (work order
        // 60002), is still waiting.
        assertNull(AppHost.withText(again.getWindow().getDecorView(), "The Little Cat (1)"));
        assertTrue(AppHost.texts(again).contains("Short a"));
    }

    @Test
    public void aVideoIsRecordedForTheEvaluationAndUploaded() {
        AppHost.startApp(server);
        // The app is started and logged in from the launcher rather than through signIn, so the
        // start-up steps the upload depends on have run.
        AppHost.signIn(AppHost.loginFromLauncher(), "teacher11", "secret11");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BEvaluateDetailsActivity.class)
                .putExtra("workOrderId", 60002L).putExtra("student_id", 3102L).putExtra("course_id", "c301-1")
                .putExtra("course_name", "Short a").putExtra("need_video_evaluation", true);
        Activity details = AppHost.launch(BEvaluateDetailsActivity.class, intent);
        AppHost.settle(1000);
        details.findViewById(R.id.ib_start_record).performClick();
        Intent started = AppHost.awaitStarted(1000);
        assertEquals(BRecorderVideoActivity.class.getName(), started.getComponent().getClassName());
        // The video name pairs work order 60002 with the first video, 1.
        assertEquals("60002_1", started.getStringExtra("videoName"));

        Activity recorder = AppHost.launch(started);
        // Records a take in the recorder and returns its file.
        java.io.File take = OnlineHost.recordVideo(recorder);
        // with a take the tips give way to the player
        assertFalse(recorder.findViewById(R.id.tv_video_desc).isShown());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.btn_use_video).getVisibility());
        recorder.findViewById(R.id.btn_use_video).performClick();
        assertTrue(recorder.isFinishing());
        // Passes the recorder's result back to the evaluation screen as onActivityResult would.
        AppHost.deliverResult(details, started, recorder);

        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_video_one).getVisibility());
        // The tile keeps the take's full path as its tag, and the next button now offers a second
        // video.
        assertEquals(take.getAbsolutePath(), details.findViewById(R.id.rl_video_one).getTag());
        assertTrue(AppHost.texts(details).contains("Start Video 2"));
        // the take is uploaded to the object storage the launcher's static resources name
        ImageView state = details.findViewById(R.id.iv_upload_state_01);
        // Polls for up to 5 s while the state icon shows the uploading drawable; after that it
        // must show uploaded, not any other state.
        MeTabTest.settleUntil(() -> shadowOf(state.getBackground()).getCreatedFromResId() != R.drawable.evaluation_uploading, 5000);
        assertEquals(R.drawable.evaluation_uploaded, shadowOf(state.getBackground()).getCreatedFromResId());
        // the video's tile, held down, saves the take in the device's camera folder
        details.findViewById(R.id.rl_video_one).performLongClick();
        // The dialog's OK confirms the save.
        AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();
        assertTrue(new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), take.getName()).isFile());
    }

    @Test
    public void anInvitationThatHasRunOutIsRefusedAndItsTimesStayClosed() {
        signIn("teacher11", "secret11");
        Activity students = AppHost.launch(BMyOnlineStudentsActivity.class, new Intent(RuntimeEnvironment.getApplication(), BMyOnlineStudentsActivity.class));
        AppHost.settle(1000);
        // Called to settle and lay out the list so Tom's row is attached.
        rows(students, R.id.rv_list_students);
        RecyclerView list = (RecyclerView) students.findViewById(R.id.rv_list_students);
        AppHost.tapShown(row(list, "Tom").findViewById(R.id.ll_item));
        AppHost.settle(1000);

        // Tom's invitation has run out on the server: the app shows the server's message as a
        // toast, opens no screen, and accepts no time for student 3102.
        assertEquals("time out", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted());
        assertTrue(OnlineHost.acceptedSlots(server, "teacher11", 3102).isEmpty());
    }
}
