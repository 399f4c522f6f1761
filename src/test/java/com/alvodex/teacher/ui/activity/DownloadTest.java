/*
 * Checks the three ways lesson files reach the device: the download screen a course check starts,
 * the schedule's batch download, and the main screen's own fetch of coming lessons. Each test
 * signs in to one shared server and runs the app flow. It then asks the server for a lesson's file
 * MD5s and checks each file in the app's resource folder with downloaded. Some tests first damage
 * a file on the server, and the same check then shows the damaged copy is never kept under its
 * name. phonicsCatalog is shared with HomeworkTest.
 */
package com.alvodex.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import cn.alvodex.teacher.database.helper.CourseListManager;
import cn.alvodex.teacher.database.helper.ResourcesManager;
import cn.alvodex.teacher.database.model.CourseSchedule;
import cn.alvodex.teacher.database.model.Resource;
import cn.alvodex.teacher.util.AppDirs;
import cn.alvodex.teacher.util.FileStorage;

import com.alvodex.teacher.R;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import standin.AppHost;
import standin.HomeHost;
import standin.OnlineHost;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** A lesson's resource files fetched from the server into the app's resource folder, each checked by its MD5. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DownloadTest {
    /**
     * Shared by all tests of the class, so a file damaged by one test stays damaged on the server
     * for the tests that follow.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        server.addAccount("teacher01", "secret01");
        server.addAccount("teacher25", "secret25");   // certified: the Me tab lists its schedule
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The resource file as the app keeps it, when its content has the MD5 it is named by. */
    private static boolean downloaded(String md5) throws Exception {
        // The path is the resource folder plus the save path derived from the MD5, so a file saved
        // under any other name counts as absent.
        File file = new File(AppDirs.getResourceDir() + FileStorage.getSavePath(md5));
        if (!file.isFile()) {
            return false;
        }
        StringBuilder hex = new StringBuilder();
        // Each digest byte becomes two lowercase hex digits: for a Byte, %02x formats the unsigned
        // value, so -1 gives "ff" and 10 gives "0a". The 32-character result must equal the name
        // exactly, so an upper-case MD5 never matches.
        for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString().equals(md5);
    }

    /** The course's completion page, 开始上课: the course check the app then opens. */
    private static Activity startClass(Activity complete) {
        // Settles before tapping 开始上课, then requires the started activity to be the course check;
        // any other class fails here.
        AppHost.settle(1500);
        complete.findViewById(R.id.tv_start_class).performClick();
        Activity check = AppHost.launch(AppHost.awaitStarted(2000));
        assertEquals(CourseCheckActivity.class, check.getClass());
        return check;
    }

    /** Home tab, the textbook, its unit course "Unit 1 Hello", 开始上课. */
    private static Activity startTextbookClass() {
        MainActivity main = HomeHost.signIn(server, "teacher01", "secret01");
        // Same home-tab route as CoursePlayerTest.openFromHome; the row text is the textbook name,
        // two spaces, then 知识点.
        Activity units = HomeHost.tapRow(main, HomeHost.list(main.findViewById(R.id.erc_strengthen)), "人教版一年级上册  知识点");
        AppHost.settle(1500);
        return startClass(HomeHost.tapRow(units, HomeHost.list(units.findViewById(R.id.erv_unit_course)), "课程：Unit 1 Hello"));
    }

    /** Home tab, more courses, 自然拼读, the book Phonics Level 1, its course "Short a", 开始上课. */
    private static Activity startPhonicsClass() {
        Activity catalog = phonicsCatalog(HomeHost.signIn(server, "teacher01", "secret01"));
        // Laid out so the catalog's ListView has child views; until then, getChildAt(0) has
        // nothing to return.
        AppHost.layout(catalog);
        ListView courses = (ListView) catalog.findViewById(R.id.lv_book_catalog);
        // Clicks the first course at position 0, then hands the course page it starts to
        // startClass.
        courses.performItemClick(courses.getChildAt(0), 0, 0);
        return startClass(AppHost.launch(AppHost.awaitStarted(2000)));
    }

    /** Home tab, more courses, 自然拼读: the book Phonics Level 1's catalog. */
    static Activity phonicsCatalog(Activity main) {
        // Switches the home screen to its more-courses tab before looking for the 自然拼读 row there.
        main.findViewById(R.id.rb_c_index_course).performClick();
        AppHost.settle(1000);
        Activity shelf = HomeHost.tapRow(main, HomeHost.list(main.findViewById(R.id.erCourse)), "自然拼读");
        AppHost.settle(1500);
        AppHost.layout(shelf);
        // The bookshelf list's first child holds a list of its own, and the book's row is searched
        // in that inner list.
        Activity catalog = HomeHost.tapRow(shelf, HomeHost.list(HomeHost.list(shelf.findViewById(R.id.erv_bookshelf)).getChildAt(0)), "Phonics Level 1");
        AppHost.settle(1500);
        // Returned settled, so callers such as HomeworkTest can use the catalog's header and list
        // straight away.
        return catalog;
    }

    @Test
    public void startingAClassDownloadsTheLessonsFilesThenOpensTheCourse() throws Exception {
        Activity check = startTextbookClass();
        Intent started = AppHost.awaitStarted(5000);
        assertEquals(DownloadActivity.class.getName(), started.getComponent().getClassName());
        Activity download = AppHost.launch(started);
        // the progress counts the lesson's three files (how far it is depends on the download threads)
        assertTrue(AppHost.texts(download).toString(), AppHost.texts(download).stream().anyMatch(t -> t.matches("正在下载 [123]/3")));
        // The text must read 正在下载 followed by a count of 1 to 3 out of 3, matched as a whole
        // string; the 3000 ms that follow let every thread finish before the files are checked.
        AppHost.settle(3000);

        // The server lists the lesson's files by MD5; exactly three are expected, matching the
        // total the progress showed.
        List<String> files = HomeHost.lessonResources(server, "c100101-1");
        assertEquals(3, files.size());
        for (String md5 : files) {
            assertTrue(md5, downloaded(md5));
        }
        // The screen finishing with RESULT_OK is what is delivered to the check, and after that
        // the check must start the player.
        assertTrue(download.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(download).getResultCode());
        AppHost.deliverResult(check, started, download);
        assertEquals(CourseActivity.class.getName(), AppHost.awaitStarted(5000).getComponent().getClassName());
        // opened again with every file already there, it has nothing to fetch and ends at once with OK
        Activity again = AppHost.launch(started);
        AppHost.settle(1500);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void aFileThatFailsItsMd5CheckIsFetchedAgainAndTheCourseIsRefused() throws Exception {
        // the server's copy of one file of the lesson comes damaged
        String bad = HomeHost.lessonResources(server, "c301-1").get(0);
        // The phonics lesson's first file is damaged on the server before the class starts, so its
        // fetched content no longer hashes to its name.
        HomeHost.damage(server, "c301-1", bad);
        Activity check = startPhonicsClass();
        int downloads = 0;
        Intent started;
        // Each pass waits up to 5000 ms for the next start. The loop ends when nothing starts in
        // time, or when something other than the download screen starts.
        while ((started = AppHost.awaitStarted(5000)) != null) {
            if (started.getComponent() == null) {
                continue;   // a permission request of the main screen
            }
            if (!DownloadActivity.class.getName().equals(started.getComponent().getClassName())) {
                break;
            }
            // Each counted download screen runs for 3000 ms and has its result handed back, after
            // which the check may start another attempt.
            downloads++;
            Activity download = AppHost.launch(started);
            AppHost.settle(3000);
            AppHost.deliverResult(check, started, download);
        }
        // the first download and two retries, each finding the damaged copy failing its MD5 check
        assertEquals(3, downloads);
        // The loop's last start, if there was one, must not be the player.
        assertTrue(started == null || !CourseActivity.class.getName().equals(started.getComponent().getClassName()));
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(failed.getWindow().getDecorView()).contains(check.getString(R.string.download_failed)));
        // Whether the damaged file is absent or present with the wrong content, downloaded reports
        // false for it.
        assertTrue(!downloaded(bad));
    }

    @Test
    public void theBatchDownloadFetchesTheFilesOfEveryScheduledLesson() throws Exception {
        // Me → 我的课表 → a day with lessons → 批量下载: the coming lessons whose files are not on the device yet
        Activity schedule = MeTabTest.open(MeTabTest.meTab(server, "teacher25", "secret25"), R.id.rl_schedule);
        // teacher25 is certified, so its Me tab opens a schedule. The day page opened is the day
        // the server gives for lesson 70012.
        AppHost.settle(1500);
        Activity page = OnlineTeachingTest.dayPage(schedule, LocalDate.parse(OnlineHost.lessonDay(server, 70012)));
        page.findViewById(R.id.btn_download).performClick();
        // The batch download screen must start within 1000 ms of the tap.
        Intent started = AppHost.awaitStarted(1000);
        Activity download = AppHost.launch(started);
        AppHost.settle(4000);
        // The screen's "multi_courses" extra is a JSON array of objects, each with a courseId.
        // After 4000 ms, every file of every listed course must be on the device.
        JSONArray courses = new JSONArray(started.getStringExtra("multi_courses"));
        assertTrue(courses.length() > 0);
        for (int i = 0; i < courses.length(); i++) {
            String course = courses.getJSONObject(i).getString("courseId");
            for (String md5 : HomeHost.lessonResources(server, course)) {
                assertTrue(course + " " + md5, downloaded(md5));
            }
        }
        assertTrue(download.isFinishing());
    }

    /** A lesson of the teaching schedule, starting in {@code millis}, whose files are not fetched yet. */
    private static void schedule(String courseId, long millis) {
        // Writes one row straight into the app's course list database: a course status of 0 and a
        // start time of now plus millis.
        CourseSchedule lesson = new CourseSchedule();
        lesson.setCourseId(courseId);
        lesson.setStartTime(new Date(System.currentTimeMillis() + millis));
        lesson.setCourseStatus(0);
        CourseListManager.getInstance().insertAll(Collections.singletonList(lesson));
    }

    /** The next start of the main screen. */
    private static void restartMain(Activity main) {
        // The app is left and MainActivity launched anew, then given 4000 ms, so the start-up
        // fetch runs to its end before any file is checked.
        AppHost.leaveApp();
        AppHost.launch(MainActivity.class, new Intent(main.getApplicationContext(), MainActivity.class));
        AppHost.settle(4000);
    }

    @Test
    public void theMainScreenFetchesTheLessonsOfTheNextTwoDaysAndRefusesAFileFailingItsMd5() throws Exception {
        List<String> files = HomeHost.lessonResources(server, "c501-1");
        String bad = files.get(0);
        String good = files.get(1);
        // One file of c501-1 is damaged before anything is scheduled, so fetching it fails while
        // the lesson's other file succeeds.
        HomeHost.damage(server, "c501-1", bad);
        MainActivity main = HomeHost.signIn(server, "teacher01", "secret01");
        // the teaching schedule (kept by the schedule screens) holds two lessons in a day and a quarter, then one in a day and
        // a half (the app keeps the rows: no batch download of a later test's day, which takes the next 24 hours, names them);
        // each next start of the main screen fetches those not fetched yet (the service before stopped itself when done)
        schedule("c100101-1", 108000000L);
        // 108000000 ms is 30 hours and 111600000 ms is 31 hours, so both lessons start within the
        // next two days.
        schedule("c100102-1", 111600000L);
        restartMain(main);
        for (String md5 : HomeHost.lessonResources(server, "c100102-1")) {
            assertTrue(md5, downloaded(md5));
        }
        // 129600000 ms is 36 hours from now.
        schedule("c501-1", 129600000L);
        restartMain(main);
        assertTrue(downloaded(good));
        assertTrue(!downloaded(bad));
        // Looked up with the keys "c501-1" and "0", the course's pending files are exactly one:
        // the damaged file. The good file is not among them.
        List<Resource> pending = ResourcesManager.getInstance().findByKeys("c501-1", "0");
        assertEquals(1, pending.size());
        assertEquals(bad, pending.get(0).getCode());
        // then a lesson whose files are all on the device already, and one not fetched yet: the next start gets past
        // c501-1 failing again and past the lesson already there, and fetches the last one
        schedule("c100102-1", 140400000L);
        // 140400000 ms is 39 hours and 144000000 ms is 40 hours. c100102-1's files are already on
        // the device from the first restart, so only 8001 has anything to fetch.
        schedule("8001", 144000000L);
        // The files are checked as absent before the restart, so finding them afterwards shows
        // that this start fetched them.
        for (String md5 : HomeHost.lessonResources(server, "8001")) {
            assertTrue(md5, !downloaded(md5));
        }
        restartMain(main);
        for (String md5 : HomeHost.lessonResources(server, "8001")) {
            assertTrue(md5, downloaded(md5));
        }
    }
}
