/*
 * Robolectric tests that drive lesson pages from the server started by StandInServer: a
 * listening-picture page, a listening test, the tests in class (multiple choice, cloze and
 * reading) and the lesson's end page. That end page lists the phrases or words tapped earlier in
 * the lesson. One server with two accounts serves the whole class. Each test signs in and opens a
 * lesson, either by its id through CoursePlayerTest's helpers or from the teacher's schedule.
 * LearningModulesTest.showPage then moves the player to a page by its fragment class. Checks read
 * the pages' texts, colours, drawables and started intents. flingDown and swipeLeft send raw touch
 * sequences, and MeSettingsTest reuses swipeLeft.
 */
package com.alvodex.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.alvodex.teacher.model.CourseUpdateState;
import cn.alvodex.teacher.ui.activity.BAudioBigImageActivity;
import cn.alvodex.teacher.ui.activity.DrawActivity;
import cn.alvodex.teacher.ui.fragment.BListenAudioTestFragment;
import cn.alvodex.teacher.ui.fragment.BLearningGrammerFragment;
import cn.alvodex.teacher.ui.fragment.BListenPictureCourseFragment;
import cn.alvodex.teacher.ui.fragment.BRemoteCourseAchievementsFragment;
import cn.alvodex.teacher.ui.fragment.BTestClozeCourseFragment;
import cn.alvodex.teacher.ui.fragment.BTestMultipleChoiceCourseFragment;
import cn.alvodex.teacher.ui.fragment.BTestReadingCourseFragment;
import cn.alvodex.teacher.ui.fragment.BTestTipCourseFragment;

import com.alvodex.teacher.R;
import com.alvodex.teacher.ui.fragment.LearningWordCourseFragment;

import org.joda.time.LocalDate;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.List;

import standin.AppHost;
import standin.OnlineHost;
import standin.PlayerHost;
import standin.StandInServer;

/** Listening, the tests in class and the lesson's end, each on a lesson the server serves. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LessonPracticeTest {
    /**
     * The single server shared by every test here; it is created before the first test runs and
     * stopped after the last one.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        // teacher08 opens lessons by id; teacher25 reaches its lesson through the Me tab's
        // schedule.
        server.addAccount("teacher08", "secret08");
        server.addAccount("teacher25", "secret25");   // the teacher with the schedule's lessons
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Signs in as teacher08 on every call before opening, so each test gets a fresh session
     * whatever ran before it.
     */
    private static CourseActivity open(String courseId) {
        CoursePlayerTest.signIn(server, "teacher08", "secret08");
        return CoursePlayerTest.openLesson(courseId);
    }

    @Test
    public void listeningPictureMarksTheChosenPictureRightOrWrong() {
        CourseActivity course = open("8005");
        View page = LearningModulesTest.showPage(course, BListenPictureCourseFragment.class);
        assertTrue(AppHost.texts(page).toString(), AppHost.texts(page).contains("Which picture shows the sky?"));

        // The two arrays are parallel: the icon at index i marks the answer given on the picture
        // at the same index.
        int[] pictures = {R.id.iv_listen_picture_picture_1, R.id.iv_listen_picture_picture_2, R.id.iv_listen_picture_picture_3};
        int[] icons = {R.id.iv_listen_picture_picture_icon_1, R.id.iv_listen_picture_picture_icon_2, R.id.iv_listen_picture_picture_icon_3};
        // Both indexes start at -1. If all three pictures fall on the same side of the colour
        // test, one index stays -1 and the array lookup below throws, which fails the test.
        int right = -1;
        int wrong = -1;
        for (int i = 0; i < 3; i++) {
            // the sky is the blue picture
            Bitmap shown = ((BitmapDrawable) ((ImageView) page.findViewById(pictures[i])).getDrawable()).getBitmap();
            // Only the top-left pixel is read: a blue channel above the red one counts as the sky.
            // For example, (0, 0, 255) is right, while (255, 0, 0) or a grey (128, 128, 128) is
            // wrong. When several pictures match, the last one wins.
            if (Color.blue(shown.getPixel(0, 0)) > Color.red(shown.getPixel(0, 0))) {
                right = i;
            } else {
                wrong = i;
            }
        }
        page.findViewById(pictures[right]).performClick();
        // Lets the click's marking run before the icon's drawable is read.
        AppHost.settle(300);
        // Robolectric's drawable shadow reports the resource the drawable was loaded from, so the
        // icon is compared by resource id rather than by pixels.
        assertEquals(R.drawable.icon_select_right_answer, shadowOf(((ImageView) page.findViewById(icons[right])).getDrawable()).getCreatedFromResId());
        page.findViewById(pictures[wrong]).performClick();
        AppHost.settle(300);
        assertEquals(R.drawable.icon_select_wrong_answer, shadowOf(((ImageView) page.findViewById(icons[wrong])).getDrawable()).getCreatedFromResId());

        // the listening test's picture opens big
        View audioTest = LearningModulesTest.showPage(course, BListenAudioTestFragment.class);
        assertTrue(AppHost.texts(audioTest).toString(), AppHost.texts(audioTest).contains("Listen to the story of the little bird."));
        // its audio bar spans the story's file, played by its path (sentence.wav: 8000 bytes at 16000 a second)
        assertEquals(500, ((SeekBar) audioTest.findViewById(R.id.seekBar)).getMax());
        audioTest.findViewById(R.id.iv_listen_audio_image).performClick();
        // The tap starts an activity. Its intent is taken and then launched, so the big-image
        // screen is really created rather than only requested.
        Intent big = AppHost.awaitStarted(2000);
        assertEquals(BAudioBigImageActivity.class.getName(), big.getComponent().getClassName());
        AppHost.launch(big);
    }

    @Test
    public void testsInClassMarkTheRightAnswerGreenAWrongOneRedAndFillTheClozesBlank() {
        CourseActivity course = open("8006");
        View tip = LearningModulesTest.showPage(course, BTestTipCourseFragment.class);
        // The tip page precedes the questions and states the count of the lesson's two questions.
        assertTrue(AppHost.texts(tip).toString(), AppHost.texts(tip).contains("共2道题"));
        View page = LearningModulesTest.showPage(course, BTestMultipleChoiceCourseFragment.class);
        assertTrue(AppHost.texts(page).toString(), AppHost.texts(page).contains("She ___ a student."));

        // answer finds the option's TextView by its text. The right option turns green as soon as
        // it is clicked.
        TextView right = LearningModulesTest.answer(page, "is");
        right.performClick();
        assertEquals(course.getResources().getColor(R.color.correct_green), right.getCurrentTextColor());
        // A second option clicked after the right one is still marked, in red, so a first answer
        // does not lock the page.
        TextView wrong = LearningModulesTest.answer(page, "am");
        wrong.performClick();
        assertEquals(course.getResources().getColor(R.color.incorrect_red), wrong.getCurrentTextColor());

        // a downward swipe opens the doodle board over the question
        flingDown(page, 20);
        Intent draw = AppHost.awaitStarted(2000);
        assertEquals(DrawActivity.class.getName(), draw.getComponent().getClassName());
        // The drawing board is launched so its own start-up runs too.
        AppHost.launch(draw);

        // the cloze: the chosen word fills its blank in the text
        View cloze = LearningModulesTest.showPage(course, BTestClozeCourseFragment.class);
        TextView walk = LearningModulesTest.answer(cloze, "walk");
        walk.performClick();
        AppHost.settle(300);
        assertEquals(course.getResources().getColor(R.color.correct_green), walk.getCurrentTextColor());
        // The blank numbered 1 now shows the chosen "walk", while blank 2 still shows its
        // underscores.
        assertTrue(AppHost.texts(cloze).toString(), AppHost.texts(cloze).contains("I walk(1) to school every day. It ___(2) near my home."));

        // the reading: its question button brings the questions in beside the text, which narrows to make room
        View reading = LearningModulesTest.showPage(course, BTestReadingCourseFragment.class);
        // AppHost.layout runs after the tap because widths are only updated by a layout pass.
        // Without it, the narrowing below could not be seen.
        AppHost.tapShown(reading.findViewById(R.id.ib_question));
        AppHost.layout(course);
        assertTrue(AppHost.texts(reading).toString(), AppHost.texts(reading).containsAll(Arrays.asList("Amy has a dog named Bobo. Bobo likes to run in the garden.", "What is the dog's name?")));
        // The text view ends up narrower than the whole page once the questions sit beside it.
        assertTrue(reading.findViewById(R.id.tv_content).getWidth() < reading.getWidth());
    }

    /** A finger swipes quickly down the view from (100, y). */
    static void flingDown(View view, float y) {
        // All four events share one down time. Their event times step by 10 ms, so the whole swipe
        // lasts 30 ms. From y 20, the points are 20, 150, 300 and 400.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y + 130, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y + 280, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y + 380, 0));
        // Gives the page time to react to the fling, such as starting the next activity.
        AppHost.settle(300);
    }

    @Test
    public void theLessonsEndListsThePhrasesPickedDuringTheLesson() {
        // Signs in directly instead of through open(), because this lesson is entered through
        // CourseCheckActivity rather than by its id.
        CoursePlayerTest.signIn(server, "teacher08", "secret08");
        // a small class's lesson of the teaching calendar: the check gets the lesson with its work order
        CourseUpdateState state = new CourseUpdateState();
        state.setCourseID("8004");
        Bundle bundle = new Bundle();
        // The extras describe a small-class lesson: work order 5501, small class 77, type SMALL,
        // and the catalog and English names.
        bundle.putLong("workOrderId", 5501);
        bundle.putLong("smallClassId", 77);
        bundle.putString("class_type", "SMALL");
        bundle.putString("catalog_name", "Unit 4 Grammar");
        bundle.putString("course_english_name", "Unit 4 Grammar");
        bundle.putSerializable("courseJson", state);
        Activity check = AppHost.launch(CourseCheckActivity.class, new Intent(RuntimeEnvironment.getApplication(), CourseCheckActivity.class).putExtras(bundle));
        // continueToPlayer takes the check screen on to the player, where the lesson's pages are
        // shown.
        CourseActivity course = CoursePlayerTest.continueToPlayer(check);

        View grammar = LearningModulesTest.showPage(course, BLearningGrammerFragment.class);
        ((ViewGroup) grammar.findViewById(R.id.ll_learning_grammer_template)).getChildAt(0).performClick();
        // The first template item is opened, and 500 ms lets its sentence appear.
        AppHost.settle(500);
        assertTrue(AppHost.texts(grammar).toString(), AppHost.texts(grammar).contains("There is a cat."));
        grammar.findViewById(R.id.iv_grammer_template_item_one).performClick();
        AppHost.settle(800);
        // Tapping the item's first picture plays word.wav. PlayerHost identifies what was played
        // by the file's MD5.
        assertTrue(PlayerHost.played(PlayerHost.mediaMd5("word.wav")));

        View end = LearningModulesTest.showPage(course, BRemoteCourseAchievementsFragment.class);
        // The count and the list both hold exactly the one phrase tapped on the grammar page.
        assertEquals("1", ((TextView) end.findViewById(R.id.tv_word_wanted_num)).getText().toString());
        ListView words = (ListView) end.findViewById(R.id.lv_words_wanted);
        assertEquals(1, words.getAdapter().getCount());
        // getView with no convertView builds a fresh row, so its texts can be read without the
        // ListView being laid out.
        View row = words.getAdapter().getView(0, null, words);
        assertTrue(AppHost.texts(row).toString(), AppHost.texts(row).contains("There is a cat."));
    }

    /** Me tab → 我的课表 → the lesson's day → its lesson (c501-1): the words tapped on its two word pages, the second
     * right before the end page, are listed at its end when the teacher swipes on to it. */
    @Test
    public void theWordsTappedInALessonOfTheScheduleAreListedAtItsEnd() {
        // meTab signs in as teacher25 and shows the Me tab; the schedule row then opens
        // ScheduleActivity, whose calendar needs 1.5 s to load.
        Activity schedule = MeTabTest.open(MeTabTest.meTab(server, "teacher25", "secret25"), R.id.rl_schedule);
        AppHost.settle(1500);
        // The server reports lesson 70012's day as ISO text, and dayPage opens the schedule's page
        // for that day.
        Activity day = OnlineTeachingTest.dayPage(schedule, LocalDate.parse(OnlineHost.lessonDay(server, 70012)));
        assertTrue(OnlineTeachingTest.rows(day, R.id.rv_course_recycler).contains("The Little Cat (1)"));
        ((RecyclerView) day.findViewById(R.id.rv_course_recycler)).getChildAt(0).performClick();
        // Tapping the row starts the course-check screen. It is launched and then continued to the
        // player.
        CourseActivity course = CoursePlayerTest.continueToPlayer(AppHost.launch(AppHost.awaitStarted(1000)));

        // Swipes go to the window's decor view so the pager itself receives them; the tapped page
        // is a single fragment inside it.
        View page = LearningModulesTest.showPage(course, LearningWordCourseFragment.class), window = course.getWindow().getDecorView();
        // Tapping the word page's background picks its word; 800 ms lets the pick be recorded.
        AppHost.tapShown(page.findViewById(R.id.iv_bg));
        AppHost.settle(800);
        swipeLeft(window, window.getHeight() / 2f);
        // The swipe replaced the shown fragment, so the current page is read again.
        page = course.getCurrentFragment().getView();
        assertTrue(AppHost.texts(page).toString(), AppHost.texts(page).contains("A grey mouse."));
        AppHost.tapShown(page.findViewById(R.id.iv_bg));
        AppHost.settle(800);
        // The second word page comes right before the end page, so this swipe lands on the end
        // page.
        swipeLeft(window, window.getHeight() / 2f);
        assertTrue(course.getCurrentFragment() instanceof BRemoteCourseAchievementsFragment);
        View end = course.getCurrentFragment().getView();
        // The words are listed in the order they were tapped: the cat first, then the mouse, each
        // with its sentence.
        assertEquals("2", ((TextView) end.findViewById(R.id.tv_word_wanted_num)).getText().toString());
        ListView words = (ListView) end.findViewById(R.id.lv_words_wanted);
        assertEquals(2, words.getAdapter().getCount());
        List<String> row = AppHost.texts(words.getAdapter().getView(0, null, words));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("cat", "The little cat.")));
        row = AppHost.texts(words.getAdapter().getView(1, null, words));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("mouse", "A grey mouse.")));
    }

    /** A finger swipes from right to left across the view at height y, as to turn to the next page. */
    static void swipeLeft(View view, float y) {
        long t = SystemClock.uptimeMillis();
        // Divides the width into eighths. On a 480 px view, step is 60: down at 420, moves to 360,
        // 300 and on to 60, and up at 60. That covers six eighths of the width in 70 ms.
        float step = view.getWidth() / 8f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 7 * step, y, 0));
        for (int i = 1; i <= 6; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, (7 - i) * step, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, step, y, 0));
        // the screen is drawn frame by frame while the next page slides in (the pager's scroll takes 1 s)
        Canvas frame = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 25; i++) {
            view.draw(frame);
            AppHost.settle(50);
        }
    }
}
