/*
 * Exercises the teacher's homework features against one shared server. These are: setting and
 * releasing textbook and unit homework, the homework list and its day pages, paper homework
 * results, the oral test scores of the teacher's area, course evaluation, and course
 * recommendation. Each test creates its own teacher through main, which signs in, answers the
 * permission request, and records the account id and home activity in static fields that later
 * steps reuse. Setting flows move through the pager page by page, found by each page's tag,
 * turning wheels by scrolling and releasing them. Results are checked both on screen and in what
 * HomeworkHost reports the server kept.
 */
package com.alvodex.teacher.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;
import android.widget.RadioButton;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.alvodex.teacher.views.pickerview.WheelView;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.AppHost;
import standin.HomeHost;
import standin.HomeworkHost;
import standin.StandInServer;

/** Homework set for a class from the home tab, kept by the server, released and listed; OCR papers, oral scores, course evaluation and recommendation. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeworkTest {
    /**
     * One server for the class; each test adds a teacher under its own name, so no two tests share
     * an account.
     */
    private static StandInServer server;
    /**
     * Set by each main call to the id the server gives the new account; the evaluation test passes
     * it to the page as teacherID.
     */
    private static long teacherId;
    /**
     * The main activity from the latest main call, reused when a test returns to the home tab's
     * buttons after other screens were launched.
     */
    private static Activity home;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A new teacher signs in and lands on the home tab. */
    static Activity main(String teacher) {
        // Every teacher gets the password secret01, and the id the server returns is kept in
        // teacherId.
        teacherId = server.addAccount(teacher, "secret01");
        Activity main = AppHost.launch(AppHost.signIn(server, teacher, "secret01"));
        // Permissions are granted on the activity before it settles, so the main screen's request
        // is answered.
        AppHost.allowPermissions(main);
        AppHost.settle(2000);
        // Drains every intent started so far, the permission request among them, so the next
        // awaitStarted in a test sees only what the test's own taps start.
        while (AppHost.nextStarted() != null) {
            // the permission request, answered above
        }
        home = main;
        return main;
    }

    /** The page of the setting pager whose title (its tag) is the string {@code title}. */
    private static View page(Activity setting, int title) {
        // Only pages the pager currently holds as children are searched, so a page not yet created
        // ends in the AssertionError below. Pages are told apart by their tag, compared with the
        // title string.
        ViewPager pager = (ViewPager) setting.findViewById(R.id.vp_homework_setting);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (setting.getString(title).equals(pager.getChildAt(i).getTag())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + setting.getString(title));
    }

    /** The user turns a wheel to its {@code index}-th item and lets go. */
    private static void turn(Activity activity, WheelView wheel, int index) {
        AppHost.layout(activity);
        // The item height is read from the first row of the wheel's first child, so the wheel must
        // be laid out first. For example, with 40 px rows, index 3 scrolls to y 120 and index 0 to
        // the top.
        int itemHeight = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        wheel.scrollTo(0, index * itemHeight);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP event ends the gesture, so the wheel settles on the item it was scrolled
        // to; the 300 ms settle then lets that selection take effect.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        AppHost.settle(300);
    }

    /** The wheels' selected items of a date page show on the default screen. */
    private static void datesShown(Activity activity, View page) {
        // Waits for the page change to begin; computeScroll then advances the pager's scroller as
        // a drawn frame would, so the page is in place before positions are measured.
        AppHost.settle(600);
        ((ViewPager) activity.findViewById(R.id.vp_homework_setting)).computeScroll();  // the page scrolled in, as a frame draws it
        View screen = AppHost.layout(activity);
        for (int id : new int[] {R.id.wv_month, R.id.wv_day}) {
            WheelView wheel = (WheelView) page.findViewById(id);
            // Finds the selected item's view by its text; its window position plus its size must
            // fall inside the laid-out screen on both axes.
            View selected = AppHost.withText(wheel, wheel.getSeletedItem());
            int[] at = new int[2];
            selected.getLocationInWindow(at);
            assertTrue(wheel.getSeletedItem() + " at " + Arrays.toString(at), at[0] >= 0 && at[1] >= 0
                    && at[0] + selected.getWidth() <= screen.getWidth() && at[1] + selected.getHeight() <= screen.getHeight());
        }
    }

    /** From the home tab's homework button through the introduction page to the setting pager, turned to its class page
     * (the start date left at today, or turned to the 2nd of next month). */
    private static Activity settingUpToTheClassPage(String teacher, boolean nextMonth) {
        Activity main = main(teacher);
        main.findViewById(R.id.iv_assignment).performClick();
        Intent introduction = AppHost.awaitStarted(3000);
        assertEquals(HomeworkSettingIntroductionActivity.class.getName(), introduction.getComponent().getClassName());
        Activity intro = AppHost.launch(introduction);
        // Calls the page's "publishHomeWork" method on the JavaScript interface named "android",
        // which must start the setting screen.
        AppHost.callFromPage((WebView) ((ViewGroup) intro.findViewById(R.id.fl_web_view)).getChildAt(0), "android", "publishHomeWork");
        Intent next = AppHost.awaitStarted(3000);
        assertEquals(HomeworkSettingActivity.class.getName(), next.getComponent().getClassName());
        Activity setting = AppHost.launch(next);
        AppHost.settle(1000);
        // The five pages before the frequency page, in pager order; each is left through its
        // next-page button.
        int[] titles = {R.string.title_grade, R.string.title_book, R.string.title_unit, R.string.title_start_time, R.string.title_end_time};
        for (int title : titles) {
            // In the next-month variant, the second items of the month and day wheels are picked
            // before leaving the start page; the unit test later expects a start date of the 2nd
            // of next month.
            if (nextMonth && title == R.string.title_start_time) {
                turn(setting, (WheelView) page(setting, title).findViewById(R.id.wv_month), 1);
                turn(setting, (WheelView) page(setting, title).findViewById(R.id.wv_day), 1);
            }
            // Both date pages must show their selected items on screen before they are left.
            if (title == R.string.title_start_time || title == R.string.title_end_time) {
                datesShown(setting, page(setting, title));
            }
            page(setting, title).findViewById(R.id.iv_next_page).performClick();
            AppHost.settle(300);
        }
        // The frequency wheel is turned to its fourth item, index 3, before moving on to the class
        // page.
        turn(setting, (WheelView) page(setting, R.string.title_frequency).findViewById(R.id.wheel_view), 3);
        page(setting, R.string.title_frequency).findViewById(R.id.iv_next_page).performClick();
        AppHost.settle(300);
        return setting;
    }

    /** The homework previewed from the setting pager: the homework screen in its first mode. */
    private static Activity previewedHomework(String teacher) {
        Activity setting = settingUpToTheClassPage(teacher, false);
        // Preview from the class page must start the homework-and-OCR screen, which is launched
        // and settled in its preview mode.
        page(setting, R.string.title_class).findViewById(R.id.btn_preview_homework).performClick();
        Intent preview = AppHost.awaitStarted(3000);
        assertEquals(HomeworkAndOCRWorkActivity.class.getName(), preview.getComponent().getClassName());
        Activity homework = AppHost.launch(preview);
        AppHost.settle(1500);
        return homework;
    }

    /** The row of a list under {@code list} that shows {@code text}. */
    private static View row(View list, String text) {
        View view = AppHost.withText(list, text);
        assertNotNull("no row showing " + text, view);
        // Climbs from the text view to the ancestor whose parent is a RecyclerView, so with nested
        // lists it returns a row of the innermost one.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The user taps the row of a list under {@code list} that shows {@code text}. */
    private static void tapRow(View list, String text) {
        // Clicks the row that row found, then settles 500 ms so that whatever the click starts can
        // be awaited.
        row(list, text).performClick();
        AppHost.settle(500);
    }

    @Test
    public void homeworkSetForTheClassesIsKeptReleasedAndListed() {
        Activity homework = previewedHomework("teacher51");
        assertTrue(AppHost.texts(homework).contains("课程：Hello!"));

        // Confirming releases the previewed homework; the toast and the server's kept setting for
        // class 301 both confirm the release.
        homework.findViewById(R.id.btn_confirm).performClick();
        AppHost.settle(1500);
        assertEquals(homework.getString(R.string.release_homework_success), ShadowToast.getTextOfLatestToast());
        Map<String, Object> kept = HomeworkHost.releasedSetting(server, "teacher51", 301);
        assertEquals("renjiao", kept.get("publication"));
        assertEquals("1", kept.get("grade"));
        assertEquals("Unit 1", kept.get("startUnit"));
        assertEquals("EVERYDAY", kept.get("rate"));
        // The start date was left at today, and the end date at tomorrow, since neither wheel was
        // turned.
        assertEquals(LocalDate.now().toString(), kept.get("startDate"));
        assertEquals(LocalDate.now().plusDays(1).toString(), kept.get("endDate"));
        assertTrue(AppHost.texts(homework).contains("课程：Hello!"));
        // one row for the course, naming both classes
        assertEquals(Arrays.asList("一年级一班", "一年级二班"), AppHost.texts(row(homework.findViewById(R.id.rv_homework_content), "课程：Hello!").findViewById(R.id.ll_gradename)));

        // Tapping the course row opens its day page.
        tapRow(homework.findViewById(R.id.rv_homework_content), "课程：Hello!");
        Activity day = AppHost.launch(AppHost.awaitStarted(2000));
        assertTrue(day instanceof TextBookHomeWorkActivity);
        assertTrue(AppHost.texts(day).contains("Hello!"));
        // the class picker offers both classes; the teacher picks the first (一年级一班): its report tab shows 唐明's practice score of the lesson.
        AppHost.layout(day);
        assertTrue(AppHost.texts(day).toString(), AppHost.texts(day).containsAll(Arrays.asList("一年级一班", "一年级二班")));
        // Confirms the class picker's first choice; the report tab then shows that class's rate
        // and scores.
        day.findViewById(R.id.tv_comfirm_change_course).performClick();
        AppHost.settle(1500);
        AppHost.layout(day);
        assertTrue(AppHost.texts(day).toString(), AppHost.texts(day).containsAll(Arrays.asList("一年级一班", "33%", "口语练习", "唐明", "84")));
        // on the default screen every student's row of the class is laid out in the list
        RecyclerView students = (RecyclerView) day.findViewById(R.id.lv_default);
        // As in the player test, equal counts mean every student's row is bound, with none
        // off-screen.
        assertEquals(students.getAdapter().getItemCount(), students.getChildCount());
        for (int i = 0; i < students.getChildCount(); i++) {
            assertTrue(students.getChildAt(i).getHeight() > 0 && students.getChildAt(i).getBottom() <= students.getHeight());
        }
        // the user swipes the tabs to the practice tab and taps it: 唐明's practice score
        ((RecyclerView) day.findViewById(R.id.rv_tab)).scrollToPosition(1);
        // After the tab strip is scrolled to position 1, this layout binds the practice tab's row
        // so tapRow can find it.
        AppHost.layout(day);
        tapRow(day.findViewById(R.id.rv_tab), "练习");
        AppHost.layout(day);
        assertTrue(AppHost.texts(day).toString(), AppHost.texts(day).containsAll(Arrays.asList("唐明", "93")));

        // The home tab's homework button now finds the classes' homework and lists it.
        home.findViewById(R.id.iv_assignment).performClick();
        // The same home button that first opened the introduction page now opens the homework
        // list, because homework exists.
        Intent again = AppHost.awaitStarted(3000);
        assertEquals(HomeworkAndOCRWorkActivity.class.getName(), again.getComponent().getClassName());
        Activity listed = AppHost.launch(again);
        AppHost.settle(1500);
        AppHost.layout(listed);
        assertTrue(AppHost.texts(listed).contains("课程：Hello!"));
    }

    @Test
    public void unitCoursesAreSetForAClassAtADailyRate() {
        // 一年级二班 alone gets its book's homework from the 2nd of next month (Hello! that day), released
        Activity classes = settingUpToTheClassPage("teacher57", true);
        // The class page starts with both classes picked, as the first test's release shows.
        // Tapping 一年级一班 unpicks it, leaving only 一年级二班, which the server keeps under 302.
        tapRow(page(classes, R.string.title_class).findViewById(R.id.recycler_view), "一年级一班");
        page(classes, R.string.title_class).findViewById(R.id.btn_preview_homework).performClick();
        // The preview screen is launched and confirmed in one step, which releases the homework.
        AppHost.launch(AppHost.awaitStarted(3000)).findViewById(R.id.btn_confirm).performClick();
        AppHost.settle(1500);
        LocalDate next = LocalDate.now().plusMonths(1);
        // Day 2 of the month after today's month results from the two wheel turns made in
        // settingUpToTheClassPage.
        assertEquals(next.withDayOfMonth(2).toString(), HomeworkHost.releasedSetting(server, "teacher57", 302).get("startDate"));
        // 更多课程 → 自然拼读 → Phonics Level 1: its catalog's homework button hands the book's courses to the setting
        Activity catalog = DownloadTest.phonicsCatalog(home);
        // The homework button is the text under the header's right view that matches
        // submit_homework.
        AppHost.withText(catalog.findViewById(R.id.tv_header_right), catalog.getString(R.string.submit_homework)).performClick();
        Activity setting = AppHost.launch(AppHost.awaitStarted(2000));
        assertEquals(UnitHomeworkSettingActivity.class, setting.getClass());
        AppHost.layout(setting);
        // Picks 一年级一班, whose homework the server keeps under 301, as the checks below show.
        tapRow(page(setting, R.string.unit_title_class).findViewById(R.id.recycler_view), "一年级一班");
        page(setting, R.string.unit_title_class).findViewById(R.id.iv_next_page).performClick();
        AppHost.settle(300);
        // The course-number wheel's first item gives one course a day, as the dates checked below
        // show.
        turn(setting, (WheelView) page(setting, R.string.title_select_course_num).findViewById(R.id.wheel_view), 0);
        page(setting, R.string.title_select_course_num).findViewById(R.id.btn_preview_homework).performClick();
        AppHost.settle(1500);

        // one course a day: the book's two courses today and tomorrow
        assertEquals(Arrays.asList("c301-1"), HomeworkHost.addedCourses(server, "teacher57", 301, LocalDate.now().toString()));
        // The book's two courses land on consecutive days, starting today.
        assertEquals(Arrays.asList("c301-2"), HomeworkHost.addedCourses(server, "teacher57", 301, LocalDate.now().plusDays(1).toString()));
        // The success message is read from the latest dialog, shown by the unit setting screen.
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(setting.getString(R.string.unit_homework_success)));

        // the homework list: this month's course (Short a) in its row, with its class
        home.findViewById(R.id.iv_assignment).performClick();
        Activity listed = AppHost.launch(AppHost.awaitStarted(3000));
        AppHost.settle(1500);
        AppHost.layout(listed);
        RecyclerView list = (RecyclerView) listed.findViewById(R.id.rv_homework_content);
        // Only this month's course is listed at first, and its row names its single class.
        assertEquals(Arrays.asList("一年级一班"), AppHost.texts(row(list, "课程：Short a").findViewById(R.id.ll_gradename)));
        // the unit course's day page: its course and its one class
        tapRow(list, "课程：Short a");
        Activity day = AppHost.launch(AppHost.awaitStarted(2000));
        AppHost.settle(1000);
        assertTrue(AppHost.texts(day).toString(), AppHost.texts(day).containsAll(Arrays.asList("Short a", "一年级一班")));
        assertFalse(AppHost.texts(day).contains("一年级二班"));
        // Hello! starts next month, so the current month's list doesn't show it.
        assertNull(AppHost.withText(list, "课程：Hello!"));
        // the user swipes the month strip on and taps next month: its course (Hello!) is listed, with its class
        RecyclerView months = (RecyclerView) listed.findViewById(R.id.rv_homework_month);
        // Scrolled by half its width so next month's entry is laid out and visible to tapShown.
        months.scrollBy(months.getWidth() / 2, 0);
        AppHost.tapShown(row(months, next.getMonthValue() + "月"));
        AppHost.settle(1500);
        AppHost.layout(listed);
        // After the month switch, the list shows next month's course with its class, and this
        // month's course is gone.
        assertEquals(Arrays.asList("一年级二班"), AppHost.texts(row(list, "课程：Hello!").findViewById(R.id.ll_gradename)));
        assertNull(AppHost.withText(list, "课程：Short a"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // windows shown, so the pictures' views load them
    public void paperHomeworkOfAClassShowsEachStudentsAnswersAndTheirPictures() {
        // the teacher's class was given a paper: the home tab offers paper homework, which lists the classes
        Activity main = main("teacher52");
        // The paper-homework button must be visible for this teacher before it is clicked.
        View paperHomework = main.findViewById(R.id.rb_ocr);
        assertTrue(paperHomework.isShown());
        paperHomework.performClick();
        AppHost.settle(1000);
        AppHost.layout(main);
        // Tapping a class opens its paper history.
        tapRow(main.findViewById(R.id.rv_all_class), "一年级一班");

        Activity history = AppHost.launch(AppHost.awaitStarted(2000));
        assertTrue(history instanceof OCRHistoryActivity);
        AppHost.layout(history);
        tapRow(history.getWindow().getDecorView(), "Unit 1 纸质作业");
        Activity summary = AppHost.launch(AppHost.awaitStarted(2000));
        AppHost.settle(1500);
        // both cards show their rate and the students who have not handed it in; the objective one opens the class's objective scores
        assertEquals(Arrays.asList("67", "1"), AppHost.texts(summary.findViewById(R.id.cv_subjective)));
        // Both cards show the same two figures: a rate and the count of students who have not
        // handed in.
        assertEquals(Arrays.asList("67", "1"), AppHost.texts(summary.findViewById(R.id.cv_objective)));
        // Opens the class's objective scores, which appear in a CourseActivity.
        AppHost.tapShown(summary.findViewById(R.id.cv_objective));
        CourseActivity objective = (CourseActivity) AppHost.launch(AppHost.awaitStarted(3000));
        AppHost.settle(1500);
        AppHost.layout(objective);
        List<String> scores = AppHost.texts(objective);
        assertTrue(scores.toString(), scores.containsAll(Arrays.asList("一年级一班", "李丽", "50")));
        // Back on the summary, the subjective card opens the class's student list.
        AppHost.tapShown(summary.findViewById(R.id.cv_subjective));

        Activity students = AppHost.launch(AppHost.awaitStarted(2000));
        AppHost.layout(students);
        assertTrue(AppHost.texts(students).contains("67%"));
        // A student without the work gets a toast and nothing starts; a student with it opens the
        // results.
        tapRow(students.getWindow().getDecorView(), "安敏");
        assertEquals("此学生还没有完成本课作业", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted());
        tapRow(students.getWindow().getDecorView(), "李丽");

        Activity result = AppHost.launch(AppHost.awaitStarted(2000));
        assertTrue(result instanceof OCRResultActivity);
        AppHost.settle(500);
        AppHost.layout(result);
        List<String> shown = AppHost.texts(result);
        assertTrue(shown.contains("How old is Tom?"));
        assertTrue(shown.contains("He is six."));
        assertTrue(shown.contains("He is seven.\nSeven."));
        assertTrue(shown.contains("my family"));
        // The wrong answer's row is found by climbing from its question text, as row does, and is
        // expanded by its arrow so its picture group can be tapped.
        View wrong = AppHost.withText(result.getWindow().getDecorView(), "How old is Tom?");
        while (!(wrong.getParent() instanceof RecyclerView)) {
            wrong = (View) wrong.getParent();
        }
        wrong.findViewById(R.id.iv_arrow).performClick();
        AppHost.settle(300);
        wrong.findViewById(R.id.img_group).findViewById(R.id.sdv_item_ocr_result_wrong_my_answer).performClick();
        Intent big = AppHost.awaitStarted(2000);
        assertEquals(ShowBigActivity.class.getName(), big.getComponent().getClassName());
        // The big-picture screen receives the answer picture's storage path as a one-item list
        // under "ocr_img_path".
        assertEquals(Arrays.asList("P1001/50001/q2.jpg"), big.getSerializableExtra("ocr_img_path"));
        // The picture pager is the content view's first child, and its first page is a
        // SimpleDraweeView; that view's top-level drawable is turned into a bitmap, and native
        // graphics are needed for real pixels.
        ViewGroup pager = (ViewGroup) ((ViewGroup) AppHost.launch(big).findViewById(android.R.id.content)).getChildAt(0);
        AppHost.settle(1500);
        // the picture the server holds at the storage host the code names, shown
        Bitmap picture = LearningModulesTest.bitmap(((SimpleDraweeView) pager.getChildAt(0)).getHierarchy().getTopLevelDrawable());
        assertNotNull(picture);
        // A width of 240 shows that the server's picture was decoded and placed in the view.
        assertEquals(240, picture.getWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // the score types' words are measured
    public void oralTestOfTheTeachersCityShowsAClassesScores() {
        // The area is set on the server for teacher54 before main creates and signs in the
        // account.
        HomeHost.pickArea(server, "teacher54", "beijing");
        Activity main = main("teacher54");
        main.findViewById(R.id.rb_c_index_oral).performClick();
        AppHost.settle(1500);
        AppHost.layout(main);
        assertTrue(AppHost.texts(main).contains("北京"));
        // Only the chosen city's quiz is listed; another city's quiz must be absent.
        assertFalse(AppHost.texts(main).contains("上海中考英语听说 2024"));
        View quiz = AppHost.withText(main.getWindow().getDecorView(), "北京中考英语听说 2024");
        AppHost.tapShown(quiz);

        Intent started = AppHost.awaitStarted(2000);
        assertEquals(StudentsOralAchievementsActivity.class.getName(), started.getComponent().getClassName());
        Activity scores = AppHost.launch(started);
        // Confirms the class choice, after which the class's scores load.
        scores.findViewById(R.id.tv_comfirm_change_course).performClick();
        AppHost.settle(1500);
        AppHost.layout(scores);
        List<String> shown = AppHost.texts(scores);
        assertTrue(shown.contains("一年级一班"));
        assertTrue(shown.contains("总分：40"));
        assertTrue(shown.contains("33.0"));
        assertTrue(shown.contains("26.0"));
        // the six score types share the row: 总分 reads whole and is tapped where it shows
        RadioButton total = (RadioButton) scores.findViewById(R.id.rb_total);
        AppHost.tapShown(total);
        // The button's width minus its compound paddings must be at least the measured width of
        // 总分, so the word is not clipped; measuring it needs native graphics.
        assertTrue(total.getWidth() + " px", total.getWidth() - total.getCompoundPaddingLeft() - total.getCompoundPaddingRight() >= total.getPaint().measureText("总分"));
        assertTrue(total.isChecked() && AppHost.texts(scores).contains("33.0"));
        RecyclerView list = (RecyclerView) scores.findViewById(R.id.lv_default);
        // Scrolls to the last student so that row is bound; it must show the not-finished text.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.layout(scores);
        assertTrue(AppHost.texts(scores).contains(scores.getString(R.string.tv_no_finish)));
    }

    @Test
    public void finishedLessonIsEvaluatedAndTheEvaluationKept() {
        main("teacher55");
        // The intent TeachingCourseActivity.openEvaluation builds for a finished lesson.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseEvaluationActivity.class)
                .putExtra("workOrderId", 880001L).putExtra("teacherID", teacherId)
                .putExtra("avatar_url", "").putExtra("username", "李丽");
        // Work order 880001 and the teacherId from main, with an empty avatar and a student name,
        // are all the page needs to load the lesson.
        Activity evaluation = AppHost.launch(CourseEvaluationActivity.class, intent);
        AppHost.settle(1500);
        assertTrue(AppHost.texts(evaluation).contains("Hello!"));
        assertTrue(AppHost.texts(evaluation).contains("李丽"));

        // Each choice opens a dialog, and an option in the latest dialog is tapped before the next
        // choice is made.
        AppHost.tapShown(evaluation.findViewById(R.id.ll_evaluation_one));
        AppHost.tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reduce_difficult));
        AppHost.tapShown(evaluation.findViewById(R.id.ll_evaluation_three));
        AppHost.tapShown(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), evaluation.getString(R.string.usa_chn)));
        // ll_ok submits the evaluation, and the confirming dialog's ok button sends it.
        AppHost.tapShown(evaluation.findViewById(R.id.ll_ok));
        AppHost.tapShown(AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), evaluation.getString(R.string.ok)));
        AppHost.settle(1500);

        assertEquals(evaluation.getString(R.string.evaluation_success), ShadowToast.getTextOfLatestToast());
        assertTrue(evaluation.isFinishing());
        Map<String, Object> kept = HomeworkHost.lastEvaluation(server, 50001);
        // The kept evaluation names the work order's course, lowers the difficulty by one, and
        // records the USA plan, matching the two options tapped.
        assertEquals("11011", kept.get("courseId"));
        assertEquals(-1.0, kept.get("difficultyAdjust"));
        assertEquals("USA", kept.get("abroadPlan"));

        // A work order the server doesn't know: the page says so, with no choice or 确定 to tap.
        Activity unknown = AppHost.launch(CourseEvaluationActivity.class, new Intent(RuntimeEnvironment.getApplication(), CourseEvaluationActivity.class)
                .putExtra("workOrderId", 1L).putExtra("teacherID", teacherId));
        // Work order 1 has no lesson on the server: after 3000 ms a toast says so, and neither the
        // choices nor the OK button are shown.
        AppHost.settle(3000);
        assertEquals("没有这节课的信息", ShadowToast.getTextOfLatestToast());
        assertFalse(unknown.findViewById(R.id.ll_evaluation_one).isShown() || unknown.findViewById(R.id.ll_ok).isShown());
    }

    @Test
    public void courseRecommendedToAClassIsAddedToItsHomeworkToday() {
        main("teacher56");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseRecommandManualActivity.class)
                .putExtra("catalogname", "Colours").putExtra("id", "9001").putExtra("book_name", "人教版一年级")
                .putExtra("course_id", "11021");
        Activity recommend = AppHost.launch(CourseRecommandManualActivity.class, intent);
        AppHost.layout(recommend);
        assertTrue(AppHost.texts(recommend).contains("一年级二班"));
        ListView classes = (ListView) recommend.findViewById(R.id.lv_course_recommand_class);
        // The second row, position 1, is 一年级二班, which the server keeps as class 302.
        classes.performItemClick(classes.getChildAt(1), 1, 1);
        AppHost.settle(400);
        // The header's right button submits the recommendation.
        recommend.findViewById(R.id.btn_header_right).performClick();
        AppHost.settle(1500);

        // Only class 302 gets course 11021 for today, while class 301 gets nothing; the dialog
        // counts one class.
        assertEquals(Arrays.asList("11021"), HomeworkHost.addedCourses(server, "teacher56", 302, LocalDate.now().toString()));
        assertTrue(HomeworkHost.addedCourses(server, "teacher56", 301, LocalDate.now().toString()).isEmpty());
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已推荐给1个班级"));
    }

    @Test
    public void homeworkWithoutAClassIsRefused() {
        Activity setting = settingUpToTheClassPage("teacher53", false);
        RecyclerView classes = (RecyclerView) page(setting, R.string.title_class).findViewById(R.id.recycler_view);
        AppHost.layout(setting);
        // Every class row starts picked, so clicking each one unpicks them all.
        for (int i = 0; i < classes.getChildCount(); i++) {
            classes.getChildAt(i).performClick();
        }
        page(setting, R.string.title_class).findViewById(R.id.btn_preview_homework).performClick();
        AppHost.settle(1000);
        // A preview with no class picked is refused with a toast, and nothing starts.
        assertEquals(setting.getString(R.string.tip_no_class), ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted());
    }
}
