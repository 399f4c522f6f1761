/*
 * Robolectric tests that sign a teacher in to a StandInServer and walk the home tab's course
 * screens: from a course type to its bookshelf, a book's catalog and a course's completion page,
 * and from the teaching-sync textbook to its unit courses. The helpers bookshelf and unitCourses
 * each sign in again and return the first screen past main, so every test starts from the same
 * navigation whatever ran before it. AppHost.settle calls between the steps give the app's
 * requests time to finish before texts are read or views are measured. One server serves every
 * test; startServer adds the shared accounts and one test adds its own.
 */
package com.alvodex.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alvodex.teacher.R;
import com.alvodex.teacher.ui.activity.books.BookShelfActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import standin.AppHost;
import standin.HomeHost;
import standin.HomeworkHost;
import standin.StandInServer;

/** From the home tab: a course type's bookshelf, a book's catalog, a textbook's unit courses and a course's completion page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BookShelfTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // Started before any test so that every sign-in reaches it, and stopped only after the
        // last one, so accounts added here or inside a test stay known for the rest of the run.
        server = StandInServer.start();
        server.addAccount("teacher01", "secret01");
        server.addAccount("teacher61", "secret61");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The first RecyclerView under the view. */
    /** The user taps the row of the list that shows the text; returns the screen the app then opens. */
    /** The home tab's more-courses page, then the course type's bookshelf. */
    private static Activity bookshelf(String courseType) {
        // Each call signs in afresh and returns at the main screen, so a test never depends on
        // where an earlier test left the app.
        MainActivity main = HomeHost.signIn(server, "teacher01", "secret01");
        // Opens the course tab; the settle that follows lets the course-type list load before
        // tapRow searches it by text.
        main.findViewById(R.id.rb_c_index_course).performClick();
        AppHost.settle(1000);
        Activity shelf = HomeHost.tapRow(main, HomeHost.list(main.findViewById(R.id.erCourse)), courseType);
        // Checking the class of the returned screen fails at once if the row opened some other
        // screen.
        assertEquals(BookShelfActivity.class, shelf.getClass());
        AppHost.settle(1500);
        return shelf;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // windows shown, so the courses' covers load
    public void aCourseTypesBookshelfShowsItsBooksByLevelAndABooksCatalogItsCourses() {
        // This course type's shelf holds three Phonics books spread over more than one level.
        Activity shelf = bookshelf("自然拼读");
        List<String> texts = AppHost.texts(shelf);
        // Passing the full text list as the message shows every text on screen when the check
        // fails.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("自然拼读", "Level 1", "Phonics Level 1", "Level 2", "Phonics Level 2", "Phonics Level 3")));

        // the shelf scrolls to its last level, whose books show whole; one is tapped where it shows
        RecyclerView levels = HomeHost.list(shelf.findViewById(R.id.erv_bookshelf));
        // The first layout gives the RecyclerView a height; scrolling by that height moves the
        // shelf one screen down, and the second layout lays out the rows that the scroll brings
        // in.
        AppHost.layout(shelf);
        levels.scrollBy(0, levels.getHeight());
        AppHost.layout(shelf);
        // Adapter position 1 is the second level row; its inner list holds that level's books, and
        // the holder exists only because of the layout just done.
        RecyclerView books = HomeHost.list(levels.findViewHolderForAdapterPosition(1).itemView);
        // A book passes only if getGlobalVisibleRect is true (some of it is on screen) and the
        // shown height equals its full height (it is not clipped at an edge).
        for (int i = 0; i < books.getChildCount(); i++) {
            Rect shownPart = new Rect();
            assertTrue(AppHost.texts(books.getChildAt(i)).toString(), books.getChildAt(i).getGlobalVisibleRect(shownPart) && shownPart.height() == books.getChildAt(i).getHeight());
        }
        // tapShown taps where the view appears on screen, so a hidden or covered book would not
        // receive the tap.
        AppHost.tapShown(AppHost.withText(books, "Phonics Level 2"));
        // awaitStarted waits up to 2000 ms for the started intent; launch then builds the activity
        // it names.
        Activity catalog = AppHost.launch(AppHost.awaitStarted(2000));
        assertEquals(BookCatalogActivity.class, catalog.getClass());
        AppHost.settle(1500);
        assertTrue(AppHost.texts(catalog).toString(), AppHost.texts(catalog).containsAll(Arrays.asList("Phonics Level 2", "Long a")));
        // The courses of this book carry no knowledge points, so the catalog must not show the
        // knowledge-point count label.
        assertFalse(AppHost.texts(catalog).toString(), AppHost.texts(catalog).contains("知识点数"));   // its courses have no knowledge points

        // a course of the catalog opens its completion page
        AppHost.layout(catalog);
        // The catalog is laid out first so the ListView has children to search.
        ListView courses = (ListView) catalog.findViewById(R.id.lv_book_catalog);
        // its row shows its course's cover, as the server serves it (cyan)
        AppHost.settle(1000);
        // The text view's parent is the whole row, which holds the cover view.
        View row = (View) AppHost.withText(courses, "Long a").getParent();
        // The drawee's top-level drawable is turned into a bitmap so that a pixel of the cover can
        // be read.
        Bitmap cover = LearningModulesTest.bitmap(((SimpleDraweeView) row.findViewById(R.id.sd_catalog_cover)).getHierarchy().getTopLevelDrawable());
        assertTrue("Long a shows no cover", cover != null);
        // The middle pixel must be exactly rgb(0, 188, 212), the cyan the server serves as this
        // course's cover.
        assertEquals(Color.rgb(0x00, 0xBC, 0xD4), cover.getPixel(cover.getWidth() / 2, cover.getHeight() / 2));
        // Clicks the first row, position 0.
        courses.performItemClick(courses.getChildAt(0), 0, 0);
        Activity complete = AppHost.launch(AppHost.awaitStarted(2000));
        assertEquals(CourseCompleteActivity.class, complete.getClass());
        AppHost.settle(1500);
        assertTrue(AppHost.texts(complete).toString(), AppHost.texts(complete).contains("Long a"));
    }

    @Test
    public void aCourseTypeWithoutBooksShowsTheNoDataPanel() {
        // This course type has no books.
        Activity shelf = bookshelf("英语动画");
        // isShown is true only when the view and every ancestor are visible, so these two checks
        // require the no-data panel to replace the shelf.
        assertTrue(shelf.findViewById(R.id.ll_no_data).isShown());
        assertTrue(!shelf.findViewById(R.id.erv_bookshelf).isShown());
        // The panel's texts are compared with the app's own string resources, so the check follows
        // whatever those resources hold.
        assertTrue(AppHost.texts(shelf.findViewById(R.id.ll_no_data)).containsAll(Arrays.asList(shelf.getString(R.string.no_data), shelf.getString(R.string.dot_restart))));
    }

    /** The teaching-sync page's textbook, then its unit courses. */
    private static Activity unitCourses() {
        // teacher01 teaches no class, which the next test relies on for the completion page's
        // prompt.
        return unitCourses("teacher01", "secret01");
    }

    private static Activity unitCourses(String user, String password) {
        MainActivity main = HomeHost.signIn(server, user, password);
        // The teaching-sync list is on main's first screen, so no tab click is needed, unlike
        // bookshelf; the row text is matched as the row shows it, with two spaces before its
        // label.
        Activity units = HomeHost.tapRow(main, HomeHost.list(main.findViewById(R.id.erc_strengthen)), "人教版一年级上册  知识点");
        assertEquals(UnitCourseListActivity.class, units.getClass());
        AppHost.settle(1500);
        return units;
    }

    @Test
    public void aTextbooksUnitCoursesLeadToACoursesCompletionPage() {
        Activity units = unitCourses();
        List<String> texts = AppHost.texts(units);
        // The header shows the textbook name, and each unit row shows its courses with the course
        // label.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("人教版一年级上册", "问候", "课程：Unit 1 Hello", "课程：Unit 2 Goodbye")));

        // The row's text is the course label as shown in the unit list.
        Activity complete = HomeHost.tapRow(units, HomeHost.list(units.findViewById(R.id.erv_unit_course)), "课程：Unit 1 Hello");
        assertEquals(CourseCompleteActivity.class, complete.getClass());
        AppHost.settle(1500);
        // Read after the settle, so the course's knowledge has arrived.
        List<String> shown = AppHost.texts(complete);
        // the course and its knowledge; without a class the page asks for one
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Unit 1 Hello", "hello\nhi", "greetings", "组建班级即可查看成绩")));
    }

    /** teacher61 teaches a class: the page shows the class's completion of the course by grade, and a student's own report. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // the pie is drawn
    public void aTeacherWithAClassSeesItsCompletionOfACourseAndAStudentsOwn() {
        // teacher61 teaches a class, so the page shows results instead of the prompt.
        Activity units = unitCourses("teacher61", "secret61");
        Activity complete = HomeHost.tapRow(units, HomeHost.list(units.findViewById(R.id.erv_unit_course)), "课程：Unit 1 Hello");
        AppHost.settle(1500);
        // The layout gives the pie, the legend and the student lists their sizes before they are
        // drawn or measured.
        AppHost.layout(complete);
        List<String> shown = AppHost.texts(complete);
        // the class, its grades (A+ 1, A 0, B 1) and the A+ student
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("二年级一班", "陆茜")));
        // The grade texts follow the class name directly, each grade split into letter, plus sign
        // and count; if the class name is at index 10, indices 11 to 17 read A, +, 1, A, 0, B, 1.
        int grades = shown.indexOf("二年级一班") + 1;
        assertEquals(shown.toString(), Arrays.asList("A", "+", "1", "A", "0", "B", "1"), shown.subList(grades, grades + 7));
        // the legend's A+ dot has a colour the pie shows (its A+ slice's, #ff3d32 in the code)
        View pie = complete.findViewById(R.id.pc_chart);
        // The pie is drawn into an ARGB_8888 bitmap of its own size; NATIVE graphics mode makes
        // that drawing produce real pixels.
        Bitmap drawn = Bitmap.createBitmap(pie.getWidth(), pie.getHeight(), Bitmap.Config.ARGB_8888);
        pie.draw(new Canvas(drawn));
        // getPixels fills the array row by row with a stride of the pie's width, so every pixel of
        // the bitmap is covered.
        int[] pixels = new int[pie.getWidth() * pie.getHeight()];
        drawn.getPixels(pixels, 0, pie.getWidth(), 0, 0, pie.getWidth(), pie.getHeight());
        // The first legend row's dot, read as a ColorDrawable's colour.
        int dot = ((ColorDrawable) ((ImageView) HomeHost.list(complete.findViewById(R.id.rv_distribution)).getChildAt(0).findViewById(R.id.tv_color)).getDrawable()).getColor();
        // The test needs only one pixel of exactly the dot's colour; pixels blended at slice edges
        // may differ.
        assertTrue(Integer.toHexString(dot), IntStream.of(pixels).anyMatch(p -> p == dot));

        // on the default screen the list of students by grade has room: the first grade's student is shown whole
        RecyclerView students = HomeHost.list(HomeHost.list(complete.findViewById(R.id.rv_student_info)).getChildAt(0));
        Rect shownPart = new Rect();
        // getGlobalVisibleRect is false when no part of the view is on screen; the next check then
        // requires the full height to show.
        assertTrue(students.getChildAt(0).getGlobalVisibleRect(shownPart));
        assertEquals(students.getChildAt(0).getHeight(), shownPart.height());
        AppHost.tapShown(students.getChildAt(0));
        AppHost.settle(1000);
        // The student's report opens as a dialog, taken as the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> own = AppHost.texts(dialog.getWindow().getDecorView());
        assertTrue(own.toString(), own.containsAll(Arrays.asList("陆茜", "95分", "90%", "100%")));

        // the dialog closed and the list scrolled to the unfinished: a student without a report shows no percentages, not the last student's
        AppHost.tapShown(dialog.findViewById(R.id.rl_root));
        // Tapping the dialog's root must close it.
        assertTrue(!dialog.isShowing());
        RecyclerView groups = HomeHost.list(complete.findViewById(R.id.rv_student_info));
        // scrollToPosition takes effect at the next layout, so the layout that follows is needed
        // for findViewHolderForAdapterPosition(2) to return a holder.
        groups.scrollToPosition(2);
        AppHost.layout(complete);
        // Taps the first student of the third group, the students who have not finished.
        AppHost.tapShown(HomeHost.list(groups.findViewHolderForAdapterPosition(2).itemView).getChildAt(0));
        AppHost.settle(1000);
        // The same Dialog object is read again, so the test requires the app to reuse that dialog
        // for the next student.
        own = AppHost.texts(dialog.getWindow().getDecorView());
        assertTrue(own.toString(), dialog.isShowing() && own.containsAll(Arrays.asList("苗雅", "0分")));
        // No percentage texts and a hidden percentage panel: a reused dialog must not keep the
        // previous student's values.
        assertTrue(own.toString(), !own.contains("90%") && !own.contains("100%") && !dialog.findViewById(R.id.ll_percent).isShown());

        // a student who only read shows the reading bar alone; the next with both parts shows both bars again
        AppHost.tapShown(dialog.findViewById(R.id.rl_root));
        // Group 1 holds the student who only read.
        own = studentOf(complete, groups, 1);
        // Only the reading bar shows its 60%; the other part shows no 0% text.
        assertTrue(own.toString(), own.containsAll(Arrays.asList("贾克", "60%")) && !own.contains("0%"));
        AppHost.tapShown(dialog.findViewById(R.id.rl_root));
        // Group 0 again: a student with both parts shows both percentages after the reading-only
        // student.
        own = studentOf(complete, groups, 0);
        assertTrue(own.toString(), own.containsAll(Arrays.asList("陆茜", "90%", "100%")));
    }

    /** Taps the first student of the group at the position; the texts of the student's dialog. */
    private static List<String> studentOf(Activity complete, RecyclerView groups, int position) {
        // Scroll then layout so the holder at the position exists before its inner list is read.
        groups.scrollToPosition(position);
        AppHost.layout(complete);
        AppHost.tapShown(HomeHost.list(groups.findViewHolderForAdapterPosition(position).itemView).getChildAt(0));
        AppHost.settle(1000);
        // Reads the latest dialog, which is the one the tap opened.
        return AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** teacher51 gives the course as homework from its completion page twice: each time only the classes then ticked get it. */
    @Test
    public void aCourseGivenTwiceFromItsCompletionPageReachesTheClassesTickedEachTime() {
        // Added inside this test, so no other test's homework reaches this account.
        server.addAccount("teacher51", "secret51");
        Activity units = unitCourses("teacher51", "secret51");
        Activity complete = HomeHost.tapRow(units, HomeHost.list(units.findViewById(R.id.erv_unit_course)), "课程：Unit 1 Hello");
        AppHost.settle(1500);
        // The first time both classes are ticked and the notice counts two.
        List<String> shown = assign(complete, "一年级一班", "一年级二班");
        assertTrue(shown.toString(), shown.contains("已推荐给2个班级"));
        // The second time only the second class is ticked, so ticks from the first time must not
        // carry over and the notice counts one.
        shown = assign(complete, "一年级二班");
        assertTrue(shown.toString(), shown.contains("已推荐给1个班级"));
        // LocalDate.toString gives the ISO yyyy-MM-dd form, used as the day the homework was
        // added.
        String today = LocalDate.now().toString();
        // Class 301 got the course once and class 302 twice, as the first class was ticked once
        // and the second both times.
        assertEquals(Arrays.asList("c100101-1"), HomeworkHost.addedCourses(server, "teacher51", 301, today));
        assertEquals(Arrays.asList("c100101-1", "c100101-1"), HomeworkHost.addedCourses(server, "teacher51", 302, today));
    }

    /** 布置作业 opens the class popup (its title and sub-title above the list); the classes ticked, 确定: the notice's texts. */
    private static List<String> assign(Activity complete, String... classes) {
        AppHost.tapShown(complete.findViewById(R.id.tv_assignment));
        // The popup is found as the application's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (String name : classes) {
            AppHost.tapShown(AppHost.withText(popup.getContentView(), name));
        }
        // getLocationInWindow fills [x, y]; only index 1, the vertical position, is compared.
        int[] title = new int[2], subTitle = new int[2], list = new int[2];
        AppHost.withText(popup.getContentView(), "将本课作业布置给").getLocationInWindow(title);
        AppHost.withText(popup.getContentView(), "(可多选)").getLocationInWindow(subTitle);
        popup.getContentView().findViewById(R.id.erv_class).getLocationInWindow(list);
        // The title must sit above the sub-title and the sub-title above the class list.
        assertTrue(title[1] + " " + subTitle[1] + " " + list[1], title[1] < subTitle[1] && subTitle[1] < list[1]);
        AppHost.tapShown(AppHost.withText(popup.getContentView(), complete.getString(R.string.confirm)));
        // Confirming closes the popup before the notice dialog appears.
        assertFalse(popup.isShowing());
        AppHost.settle(1500);
        return AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void aUnitWithACourseNotForStudentsCannotAllBeGivenAsHomework() {
        // teacher01's textbook has a unit with a course not meant for students.
        Activity units = unitCourses();
        // The header's right side is searched by the submit-homework text, so only that control is
        // clicked.
        AppHost.withText(units.findViewById(R.id.tv_header_right), units.getString(R.string.submit_homework)).performClick();
        AppHost.settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must say that only part of the courses can be given.
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains(units.getString(R.string.part_course_to_submit)));
    }
}
