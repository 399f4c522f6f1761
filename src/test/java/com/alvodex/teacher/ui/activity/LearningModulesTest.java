package com.alvodex.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvodex.teacher.ui.activity.BLearningPicDialogModelActivity;
import cn.alvodex.teacher.ui.activity.BLearningVideoQuestionActivity;
import cn.alvodex.teacher.ui.activity.BLearningWordModelActivity;
import cn.alvodex.teacher.ui.activity.DrawActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.ui.fragment.BLearningGrammerFragment;
import cn.alvodex.teacher.ui.fragment.BLearningOpenQuestionFragment;
import cn.alvodex.teacher.ui.fragment.BLearningPictureDialogFragment;
import cn.alvodex.teacher.ui.fragment.BLearningPronunciationFragment;
import cn.alvodex.teacher.ui.fragment.BLearningReadingFrgment;
import cn.alvodex.teacher.ui.fragment.BLearningVideoCourseFragment;
import cn.alvodex.teacher.ui.fragment.BLearningWordActivityReciteFragment;
import cn.alvodex.teacher.views.audio.AudioFiles;

import com.alvodex.teacher.R;
import com.alvodex.teacher.ui.fragment.LearningWordCourseFragment;
import com.facebook.drawee.drawable.ArrayDrawable;
import com.facebook.drawee.drawable.ForwardingDrawable;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.AppHost;
import standin.PlayerHost;
import standin.StandInServer;

/** The learning modules of a lesson, each on a lesson the server serves: what the module shows and how it answers the teacher. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LearningModulesTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        server.addAccount("teacher08", "secret08");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Swipes the player to the first page of the given module and returns its view. */
    static View showPage(CourseActivity course, Class<? extends BaseCourseFragment> module) {
        List<BaseCourseFragment> pages = course.getPresenter().getFragments();
        for (int i = 0; i < pages.size(); i++) {
            if (module.isInstance(pages.get(i))) {
                ((ViewPager) course.findViewById(R.id.viewpager)).setCurrentItem(i, false);
                AppHost.settle(800);
                return ((Fragment) pages.get(i)).getView();
            }
        }
        throw new AssertionError(module.getSimpleName() + " is not among the lesson's pages " + pages);
    }

    static CourseActivity open(String courseId) {
        CoursePlayerTest.signIn(server, "teacher08", "secret08");
        return CoursePlayerTest.openLesson(courseId);
    }

    @Test
    public void wordPageShowsTheWordPlaysTheSentenceAndOpensTheWordsActivities() throws InterruptedException {
        CourseActivity course = open("8001");
        View page = showPage(course, LearningWordCourseFragment.class);
        // the sentence shows first, and the picture plays it
        assertTrue(AppHost.texts(page).toString(), AppHost.texts(page).contains("I eat an apple every day."));
        assertFalse(AppHost.texts(page).toString(), AppHost.texts(page).contains("apple n. 苹果 ˈæpl"));

        View image = page.findViewById(R.id.iv_bg);
        AppHost.tap(image, 10, 10);
        AppHost.settle(800);
        assertTrue(PlayerHost.played(PlayerHost.mediaMd5("sentence.wav")));
        // a tap on the sentence shows the word's explanation in its place
        AppHost.tapShown(page.findViewById(R.id.tv_sentence));
        assertTrue(AppHost.texts(page).toString(), AppHost.texts(page).contains("apple n. 苹果 ˈæpl"));
        assertFalse(AppHost.texts(page).toString(), AppHost.texts(page).contains("I eat an apple every day."));

        // the word's activities: spelling (shown first), reading and reciting it
        page.findViewById(R.id.ib_activity).performClick();
        Intent started = AppHost.awaitStarted(2000);
        assertEquals(BLearningWordModelActivity.class.getName(), started.getComponent().getClassName());
        Activity activities = AppHost.launch(started);
        AppHost.settle(500);
        assertTrue(AppHost.texts(activities).toString(), AppHost.texts(activities).containsAll(Arrays.asList("拼写", "朗读", "背诵")));
        // spelling: the word's letters as tiles, tapped in the word's order, give the word
        AppHost.layout(activities);
        ViewGroup tiles = (ViewGroup) activities.findViewById(R.id.ll_split);
        List<String> letters = AppHost.texts(tiles);
        Collections.sort(letters);
        assertEquals(Arrays.asList("a", "e", "l", "p", "p"), letters);
        ViewGroup slots = (ViewGroup) activities.findViewById(R.id.ll_original_word);
        // first a wrong tile ("p" before "a") goes back to its place; then each tile of "apple" lands on its slot
        for (int j = -1; j < 5; j++) {
            String letter = j < 0 ? "p" : "apple".substring(j, j + 1);
            View tile = null;
            for (int i = tiles.getChildCount() - 1; i >= 0; i--) {
                if (tiles.getChildAt(i).isEnabled() && AppHost.texts(tiles.getChildAt(i)).contains(letter)) {
                    tile = tiles.getChildAt(i);
                }
            }
            int[] target = new int[2];
            int[] at = new int[2];
            (j < 0 ? tile : slots.getChildAt(j)).getLocationOnScreen(target);
            AppHost.tapShown(tile);
            AppHost.settle(300);
            tile.getLocationOnScreen(at);
            if (j < 4) {
                assertEquals(letter, Arrays.toString(target), Arrays.toString(at));
                assertTrue(letter, tile.getGlobalVisibleRect(new Rect()));
            }
        }
        assertEquals(View.GONE, tiles.getVisibility());
        TextView spelled = (TextView) activities.findViewById(R.id.tv_original_word);
        assertEquals(View.VISIBLE, spelled.getVisibility());
        assertEquals("apple", spelled.getText().toString());
        // the recite button opens the third page, reciting the word
        activities.findViewById(R.id.rb_recite).performClick();
        AppHost.settle(500);
        AppHost.layout(activities);
        ViewPager pages = (ViewPager) activities.findViewById(R.id.vp_activity);
        assertEquals(2, pages.getCurrentItem());
        Fragment recite = ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(2);
        assertTrue(recite instanceof BLearningWordActivityReciteFragment);
        assertTrue(recite.getView().getHeight() > 0);
        // a take of three seconds on its record bar holds three seconds of the microphone's sound (8000 Hz, 16 bit, mono)
        AppHost.tapShown(recite.getView().findViewById(R.id.ib_record));
        Thread.sleep(3000);
        AppHost.tapShown(recite.getView().findViewById(R.id.read_vlv));
        long bytes = new java.io.File(AudioFiles.getOutputPath()).length();
        assertTrue(String.valueOf(bytes), Math.abs(bytes - 3 * 8000 * 2) <= 8000 * 2);
    }

    /** A page of a word's activities reports a tap on the screen that has no lesson presenter of its own, and the screen stays open. */
    @Test
    public void aWordActivitiesPageReportsATapAndStaysOpen() {
        View page = showPage(open("8001"), LearningWordCourseFragment.class);
        page.findViewById(R.id.ib_activity).performClick();
        Activity activities = AppHost.launch(AppHost.awaitStarted(2000));
        AppHost.settle(500);
        ViewPager pages = (ViewPager) activities.findViewById(R.id.vp_activity);
        BaseCourseFragment shown = (BaseCourseFragment) ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        shown.reportActivityEvent("tap", "ActivityBackgroundView");
        assertFalse(activities.isFinishing());
        assertTrue(AppHost.texts(activities).toString(), AppHost.texts(activities).containsAll(Arrays.asList("拼写", "朗读", "背诵")));
    }

    /** The pronunciation page shows its picture; the word button brings up the word, and a tap on it its explanation. */
    @Test
    public void pronunciationPageShowsTheWordAndItsExplanationWhenAsked() {
        View page = showPage(open("8001"), BLearningPronunciationFragment.class);
        assertEquals(Collections.emptyList(), AppHost.texts(page));
        AppHost.tapShown(page.findViewById(R.id.ib_word));
        assertEquals(Arrays.asList("ship"), AppHost.texts(page));
        AppHost.tapShown(page.findViewById(R.id.tv_sentence));
        assertEquals(Arrays.asList("/ʃ/ as in ship"), AppHost.texts(page));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // windows shown, so the scene's picture loads
    public void dialogPageShowsTheFirstLineAndTheAnswerShowsTheReply() {
        CourseActivity course = open("8002");
        View page = showPage(course, BLearningPictureDialogFragment.class);
        assertTrue(AppHost.texts(page).toString(), AppHost.texts(page).contains("Hello, Lily!"));
        assertFalse(AppHost.texts(page).contains("Good idea!"));
        // the scene (sky over grass) shown blurred: the sky's last row already takes the grass's green
        AppHost.settle(1500);
        Bitmap scene = bitmap(((SimpleDraweeView) page.findViewById(R.id.iv_bg)).getHierarchy().getTopLevelDrawable());
        assertEquals(32, scene.getWidth());
        assertTrue(Color.blue(scene.getPixel(16, 0)) > Color.green(scene.getPixel(16, 0)));
        assertTrue(Color.green(scene.getPixel(16, 23)) > Color.blue(scene.getPixel(16, 23)));
        assertNotEquals(Color.rgb(135, 206, 235), scene.getPixel(16, 11));

        AppHost.withText(page, "答案").performClick();
        AppHost.settle(800);
        assertTrue(AppHost.texts(page).toString(), AppHost.texts(page).contains("Good idea!"));

        // the dialog's activities: spelling each line from its pieces, then role play
        page.findViewById(R.id.ib_activity).performClick();
        Intent started = AppHost.awaitStarted(2000);
        assertEquals(BLearningPicDialogModelActivity.class.getName(), started.getComponent().getClassName());
        Activity activities = AppHost.launch(started);
        AppHost.settle(500);
        List<String> shown = AppHost.texts(activities);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("拼句一", "拼句二", "角色扮演")));
        // the first line to spell: its head, a blank, and its other pieces to pick
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Hello, Lily!_________", "Let's play", "in the park.")));
    }

    /** The module lessons are the units of a textbook the home tab lists: the dialog lesson's page, reached from the book. */
    @Test
    public void aModuleLessonsPageIsReachedFromItsBookOnTheHomeTab() {
        CourseActivity course = CoursePlayerTest.openFromHome(server, "teacher08", "secret08", "人教版一年级全册", "Unit 2 At the Park");
        View page = showPage(course, BLearningPictureDialogFragment.class);
        assertTrue(AppHost.texts(page).toString(), AppHost.texts(page).contains("Hello, Lily!"));
    }

    @Test
    public void videoQuestionsMarkTheRightAndTheWrongAnswer() {
        CourseActivity course = open("8003");
        View page = showPage(course, BLearningVideoCourseFragment.class);
        assertTrue(AppHost.texts(page).toString(), AppHost.texts(page).contains("I get up at seven. I brush my teeth."));

        page.findViewById(R.id.ib_full).performClick();
        AppHost.settle(300);
        page.findViewById(R.id.ib_question).performClick();
        Intent started = AppHost.awaitStarted(2000);
        assertEquals(BLearningVideoQuestionActivity.class.getName(), started.getComponent().getClassName());
        Activity questions = AppHost.launch(started);
        View root = questions.getWindow().getDecorView();
        assertTrue(AppHost.texts(root).toString(), AppHost.texts(root).contains("When does he get up?"));

        TextView right = answer(root, "At seven.");
        right.performClick();
        assertEquals(questions.getResources().getColor(R.color.correct_green), right.getCurrentTextColor());
        TextView wrong = answer(root, "At noon.");
        wrong.performClick();
        assertEquals(questions.getResources().getColor(R.color.incorrect_red), wrong.getCurrentTextColor());
    }

    @Test
    public void grammarAndReadingPagesShowTheirTextAndTheOpenQuestionShowsTheReferenceAnswer() throws InterruptedException {
        CourseActivity course = open("8004");
        View grammar = showPage(course, BLearningGrammerFragment.class);
        assertTrue(AppHost.texts(grammar).toString(), AppHost.texts(grammar).contains("There is / There are"));
        // a downward swipe on the page below its pictures opens the doodle board
        LessonPracticeTest.flingDown(grammar, 200);
        assertEquals(DrawActivity.class.getName(), AppHost.awaitStarted(2000).getComponent().getClassName());
        View reading = showPage(course, BLearningReadingFrgment.class);
        assertTrue(AppHost.texts(reading).toString(), AppHost.texts(reading).contains("Tom has a red bike."));
        AppHost.withText(reading, "结构").performClick();
        AppHost.settle(800);
        assertTrue(AppHost.texts(reading).toString(), AppHost.texts(reading).containsAll(Arrays.asList("原文", "Tom has a red bike.→")));

        View open = showPage(course, BLearningOpenQuestionFragment.class);
        assertTrue(AppHost.texts(open).toString(), AppHost.texts(open).contains("What do you like to do after school?"));
        AppHost.tapShown(AppHost.withText(open, "参考答案"));
        Thread.sleep(900);
        AppHost.tapShown(AppHost.withText(open, "原文"));
        assertTrue(AppHost.texts(open).toString(), AppHost.texts(open).contains("I like to play football after school."));
    }

    /** A grammar of five items: a tap on a picture of its strip shows the first four in the template. */
    @Test
    public void grammarOfFiveItemsShowsFourInItsTemplate() {
        View grammar = showPage(open("8007"), BLearningGrammerFragment.class);
        ViewGroup strip = (ViewGroup) grammar.findViewById(R.id.ll_learning_grammer_template);
        assertEquals(5, strip.getChildCount());
        strip.getChildAt(4).performClick();
        AppHost.settle(500);
        List<String> shown = AppHost.texts(grammar);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("a cat", "a mouse", "an apple", "a park")));
        assertFalse(shown.toString(), shown.contains("a picture"));
    }

    /** A reading of two questions: both question pages hide the structure button, and the first article page opens the first part, its line of one underscore shown. */
    @Test
    public void readingOfTwoQuestionsOpensTheStructureAtTheArticlesPart() {
        View reading = showPage(open("8007"), BLearningReadingFrgment.class);
        ViewPager articles = (ViewPager) reading.findViewById(R.id.vp_article);
        articles.setCurrentItem(1, false);
        AppHost.settle(300);
        assertEquals(View.GONE, reading.findViewById(R.id.tv_lefttext).getVisibility());
        articles.setCurrentItem(2, false);
        AppHost.settle(300);
        AppHost.withText(reading, "结构").performClick();
        AppHost.settle(800);
        assertEquals(0, ((ViewPager) reading.findViewById(R.id.inc_vp_structure)).getCurrentItem());
        assertTrue(AppHost.texts(reading).toString(), AppHost.texts(reading).contains("Tom has a red bike.→"));
    }

    /** The bitmap a drawee's layers show, or null while none is loaded. */
    public static Bitmap bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof ForwardingDrawable) {
            return bitmap(((ForwardingDrawable) drawable).getDrawable());
        }
        for (int i = 0; drawable instanceof ArrayDrawable && i < ((ArrayDrawable) drawable).getNumberOfLayers(); i++) {
            Bitmap layer = bitmap(((ArrayDrawable) drawable).getDrawable(i));
            if (layer != null) {
                return layer;
            }
        }
        return null;
    }

    /** The option row that shows the answer (after its label, "A. " ...). */
    static TextView answer(View root, String text) {
        for (String label : new String[] {"A. ", "B. ", "C. ", "D. "}) {
            View found = AppHost.withText(root, label + text);
            if (found != null) {
                return (TextView) found;
            }
        }
        throw new AssertionError("no option " + text + " in " + AppHost.texts(root));
    }
}
