/*
 * Drives the lesson-opening flow of the app under Robolectric, against one server shared by every
 * test of the class. The openCourseCheck helpers build the bundle the course check reads and
 * launch it. continueToPlayer then follows whatever the check starts: when a download screen comes
 * first, it runs that screen and hands its result back, until the player opens. openFromHome
 * reaches the same check through the home tab's rows instead. Tests read the player's presenter
 * fragments and turn its pager to a page before reading that page's view; startServer must run
 * before any helper, since every helper talks to the server.
 */
package com.alvodex.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import cn.alvodex.teacher.model.BookCatalog;
import cn.alvodex.teacher.model.CourseUpdateState;
import cn.alvodex.teacher.model.Grade;
import cn.alvodex.teacher.ui.activity.DrawActivity;

import com.alvodex.teacher.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AppHost;
import standin.HomeHost;
import standin.StandInServer;

/** Opening a lesson: the course check, the player loading the lesson's data and its parts, and a lesson without data. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CoursePlayerTest {
    /**
     * Static so one server serves the whole class: the accounts added in startServer stay for
     * every test, and what one test changes on the server is still there for the next.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        // Both accounts are added up front: teacher08 drives the plain lesson tests, and teacher61
        // drives the test whose class has students' reports.
        server.addAccount("teacher08", "secret08");
        server.addAccount("teacher61", "secret61");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signs in from the login screen, as the teacher does before reaching a lesson. */
    static void signIn(StandInServer server, String user, String password) {
        // AppHost.signIn yields the intent the login screen starts; checking that it targets
        // MainActivity makes a failed sign-in fail here rather than at a later, less clear step.
        assertEquals(MainActivity.class.getName(), AppHost.signIn(server, user, password).getComponent().getClassName());
    }

    /** The course check as the course page opens it ("start the lesson" with the class picked). */
    static Activity openCourseCheck(String courseId) {
        // Class "301" is the default grade id, so callers that don't care about the class all open
        // the check for the same one.
        return openCourseCheck(courseId, "301");
    }

    static Activity openCourseCheck(String courseId, String classId) {
        // The course id goes into both the update state and the catalog, so the two objects handed
        // to the check name the same course.
        CourseUpdateState course = new CourseUpdateState();
        course.setCourseID(courseId);
        BookCatalog catalog = new BookCatalog();
        catalog.setId(courseId);
        catalog.setName("Unit 1 Fruit");
        catalog.setAliasName("Fruit");
        Grade grade = new Grade();
        grade.setId(classId);
        grade.setName("Class 3");
        Bundle bundle = new Bundle();
        // The check is handed exactly these four extras under these keys; the catalog's name "Unit
        // 1 Fruit" is the title a later test expects the player to show.
        bundle.putSerializable("courseJson", course);
        bundle.putSerializable("bookcatalog", catalog);
        bundle.putString("entry_method", "bookshelf");
        bundle.putSerializable("grade", grade);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseCheckActivity.class).putExtras(bundle);
        return AppHost.launch(CourseCheckActivity.class, intent);
    }

    /** Opens the lesson: the check fetches its data, has the missing files downloaded, then opens the player. */
    static CourseActivity openLesson(String courseId) {
        return continueToPlayer(openCourseCheck(courseId));
    }

    /** After the course check: the download of the lesson's files when it asks for one, then the player. */
    static CourseActivity continueToPlayer(Activity check) {
        // The check starts either the download screen, when the lesson's files are missing, or the
        // player directly; it has up to 5000 ms to start one.
        Intent next = AppHost.awaitStarted(5000);
        if (next.getComponent().getClassName().equals(DownloadActivity.class.getName())) {
            Activity download = AppHost.launch(next);
            // Polls at most 50 times for 200 ms, about 10 s in all, for the download to finish. If
            // it still hasn't, the loop gives up, the result is delivered anyway, and the player
            // assertion below is what fails.
            for (int i = 0; i < 50 && !download.isFinishing(); i++) {
                AppHost.settle(200);
            }
            // The player intent awaited next comes from the check once it has the download
            // screen's result, so this hand-back must come before that wait.
            AppHost.deliverResult(check, next, download);
            next = AppHost.awaitStarted(5000);
        }
        // Both paths must end at the player; anything else fails here, before the launched
        // activity is cast to CourseActivity.
        assertEquals(CourseActivity.class.getName(), next.getComponent().getClassName());
        CourseActivity course = (CourseActivity) AppHost.launch(next);
        // The settle lets the player load the lesson and build its fragments, which callers read
        // from the presenter straight after.
        AppHost.settle(1500);
        return course;
    }

    /** From the home tab at sign-in: a textbook's row, its unit course's row, 开始上课 on the course's page, then the player. */
    static CourseActivity openFromHome(StandInServer server, String user, String password, String textbook, String course) {
        MainActivity main = HomeHost.signIn(server, user, password);
        // Rows are matched by their exact text: the textbook name, two spaces, then 知识点. A single
        // space would find no row.
        Activity units = HomeHost.tapRow(main, HomeHost.list(main.findViewById(R.id.erc_strengthen)), textbook + "  知识点");
        AppHost.settle(1500);
        // Course rows read "课程：" with a full-width colon before the course name.
        Activity complete = HomeHost.tapRow(units, HomeHost.list(units.findViewById(R.id.erv_unit_course)), "课程：" + course);
        AppHost.settle(1500);
        complete.findViewById(R.id.tv_start_class).performClick();
        // The tap starts the course check, which is launched here and then followed to the player
        // like a check opened directly.
        return continueToPlayer(AppHost.launch(AppHost.awaitStarted(2000)));
    }

    @Test
    public void aLessonTheHomeTabListsOpensWithItsPages() {
        CourseActivity course = openFromHome(server, "teacher08", "secret08", "人教版一年级上册", "Unit 1 Hello");
        List<String> shown = new ArrayList<>();
        ViewPager pager = (ViewPager) course.findViewById(R.id.viewpager);
        // A fragment's view exists only once the pager has shown its page. Each page is therefore
        // made current, without smooth scrolling, and settled before its texts are read.
        for (int i = 0; i < course.getPresenter().getFragments().size(); i++) {
            pager.setCurrentItem(i, false);
            AppHost.settle(500);
            shown.addAll(AppHost.texts(((Fragment) course.getPresenter().getFragments().get(i)).getView()));
        }
        // the lesson's two word pages
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Hello!", "Goodbye!")));
    }

    @Test
    public void courseCheckFetchesTheLessonAndOpensTheDownloadWhenFilesAreMissing() {
        signIn(server, "teacher08", "secret08");
        // Course 8001's files are absent on a fresh device, so the check's first start is the
        // download screen, which gets the course id under "courseid".
        openCourseCheck("8001");
        Intent next = AppHost.awaitStarted(5000);
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8001", next.getStringExtra("courseid"));
    }

    @Test
    public void thePlayerShowsTheLessonsPartsInOrderAndMovesBetweenThem() {
        signIn(server, "teacher08", "secret08");
        CourseActivity course = openLesson("8001");
        List<String> parts = new ArrayList<>();
        for (Object page : course.getPresenter().getFragments()) {
            parts.add(page.getClass().getSimpleName());
        }
        // the lesson's title page and its key words, then the challenge's test and the exercise's word, as the files list them
        assertEquals(Arrays.asList("LearningPartCourseFragment", "BLearningKeyWordsFragment"), parts.subList(0, 2));
        // Seven parts in all: the two fixed ones come first, and the five below follow in any
        // order, except that the word page must precede the etyma page.
        assertEquals(parts.toString(), 7, parts.size());
        assertTrue(parts.toString(), parts.containsAll(Arrays.asList("BTestTipCourseFragment", "BTestMultipleChoiceCourseFragment",
                "LearningWordCourseFragment", "BLearningEtymaCourseFragment", "BLearningPronunciationFragment")));
        assertTrue(parts.toString(), parts.indexOf("LearningWordCourseFragment") < parts.indexOf("BLearningEtymaCourseFragment"));
        assertTrue(AppHost.texts(course).toString(), AppHost.texts(course).contains("Unit 1 Fruit"));
        // a downward swipe on the title page, below its titles, opens the doodle board
        LessonPracticeTest.flingDown(((Fragment) course.getPresenter().getFragments().get(0)).getView(), 200);
        // The doodle board must start within 2000 ms of the fling.
        assertEquals(DrawActivity.class.getName(), AppHost.awaitStarted(2000).getComponent().getClassName());

        ViewPager pager = (ViewPager) course.findViewById(R.id.viewpager);
        // The word page is found by the index of its class name, so this step still works if the
        // other parts change order.
        pager.setCurrentItem(parts.indexOf("LearningWordCourseFragment"), false);
        AppHost.settle(800);
        View word = ((Fragment) course.getPresenter().getFragments().get(parts.indexOf("LearningWordCourseFragment"))).getView();
        assertTrue(AppHost.texts(word).toString(), AppHost.texts(word).contains("I eat an apple every day."));
    }

    /** teacher61 teaches class 501: the player adds the class's report page, with the students' scores of the lesson. */
    @Test
    public void aTeacherWithAClassSeesItsStudentsReportsInThePlayer() {
        HomeHost.signIn(server, "teacher61", "secret61");
        // Passing grade id "501" instead of the default "301" is what brings the class's report
        // and achievements pages into the player.
        CourseActivity course = continueToPlayer(openCourseCheck("8001", "501"));
        List<String> parts = new ArrayList<>();
        for (Object page : course.getPresenter().getFragments()) {
            parts.add(page.getClass().getSimpleName());
        }
        assertTrue(parts.toString(), parts.containsAll(Arrays.asList("ChooseClassFragment", "CourseAchievementsFragment")));
        ViewPager pager = (ViewPager) course.findViewById(R.id.viewpager);
        pager.setCurrentItem(parts.indexOf("ChooseClassFragment"), false);
        AppHost.settle(1500);
        // Laid out after the settle, so the heights checked below are measured values rather than
        // zero.
        AppHost.layout(course);
        View report = ((Fragment) course.getPresenter().getFragments().get(parts.indexOf("ChooseClassFragment"))).getView();
        // the class's students with their spoken scores of the lesson: 贾克 86 (80% standard), 陆茜 none yet
        assertTrue(AppHost.texts(report).toString(), AppHost.texts(report).containsAll(Arrays.asList("口语练习", "贾克", "86", "80%", "陆茜")));
        // on the default screen the page has height and every student's row is laid out in it
        assertTrue(pager.getHeight() > 0 && report.getHeight() > 0);
        RecyclerView students = (RecyclerView) report.findViewById(R.id.lv_default);
        // Equal counts mean the list bound every student's row at once, with none left off-screen;
        // the loop then checks that each row has height and ends inside the list.
        assertEquals(students.getAdapter().getItemCount(), students.getChildCount());
        for (int i = 0; i < students.getChildCount(); i++) {
            assertTrue(students.getChildAt(i).getHeight() > 0 && students.getChildAt(i).getBottom() <= students.getHeight());
        }

        // the class's achievements page also has height on the default screen
        pager.setCurrentItem(parts.indexOf("CourseAchievementsFragment"), false);
        AppHost.settle(800);
        AppHost.layout(course);
        View achievements = ((Fragment) course.getPresenter().getFragments().get(parts.indexOf("CourseAchievementsFragment"))).getView();
        assertTrue(achievements.getHeight() > 0);
    }

    @Test
    public void aLessonWithoutDataShowsTheNoDataMessage() {
        signIn(server, "teacher08", "secret08");
        // Course 8999 still opens the player; the no-data message only comes afterwards as a
        // dialog, hence the extra 1000 ms before the latest dialog is read.
        CourseActivity course = openLesson("8999");
        AppHost.settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // The dialog's texts are read from its window's decor view and compared with the player's
        // own nodata_course string.
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).toString(),
                AppHost.texts(dialog.getWindow().getDecorView()).contains(course.getString(R.string.nodata_course)));
    }
}
