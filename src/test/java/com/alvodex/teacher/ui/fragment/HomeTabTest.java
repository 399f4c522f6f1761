/*
 * Signs in to the main screen with the server's data and checks the home tab's sub-pages. These
 * are the teaching-sync page with its edition picker, the course-types page with counts and
 * pictures, the oral page with its city picker, and the advertisement shown once after sign-in.
 * Pickers are driven as a user would: wheels are found in the dialog's view tree or scrolled to a
 * row and tapped, then confirmed, and the server's stored choice is read back through HomeHost.
 * Each test signs in with its own account, so the edition and city choices one test saves on the
 * server do not reach another.
 */
package com.alvodex.teacher.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.alvodex.teacher.ui.activity.BAdvertisementActivity;
import cn.alvodex.teacher.ui.activity.BAdvertisementDetailActivity;

import com.alvodex.teacher.R;
import com.alvodex.teacher.ui.activity.LearningModulesTest;
import com.alvodex.teacher.ui.activity.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AppHost;
import standin.HomeHost;
import standin.StandInServer;

/** The home tab's sub-pages with the server's data (the teaching-sync page and its edition picker, the more-courses page, the oral page with its
 * city picker) and the advertisement the home shows. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeTabTest {
    /**
     * The four accounts are added once and each test uses a different one.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        server.addAccount("teacher01", "secret01");
        server.addAccount("teacher02", "secret02");
        server.addAccount("teacher03", "secret03");
        server.addAccount("teacher04", "secret04");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // windows shown, so the course types' pictures load
    public void subPagesShowTheServersCoursesAndBooks() {
        // The main screen opens on the teaching-sync page, whose texts are read straight away.
        MainActivity main = HomeHost.signIn(server, "teacher01", "secret01");
        List<String> sync = AppHost.texts(main);
        // the teacher's preference (grade 1, 人教版) picks the textbooks of the textbook course type
        assertTrue(sync.toString(), sync.contains("人教版"));
        assertTrue(sync.toString(), sync.contains("人教版一年级上册  知识点"));
        assertTrue(sync.toString(), !sync.contains("外研版一年级上册  知识点"));
        // no class of the teacher was given a paper: no paper homework entry
        assertTrue(!main.findViewById(R.id.rb_ocr).isShown());


        // the teacher picks another edition of the grade: the server keeps it, the page shows its textbooks
        main.findViewById(R.id.ll_select_class).performClick();
        AppHost.settle(500);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Collects the dialog's wheels in layout order; the second wheel holds the editions, and
        // its second value must be the edition being picked.
        collectWheels(picker.getWindow().getDecorView(), wheels);
        assertEquals("外研版", wheels.get(1).getDisplayedValues()[1]);
        // Sets the edition wheel to index 1 before confirming, the same value checked above.
        wheels.get(1).setValue(1);
        picker.findViewById(R.id.btn_confirm).performClick();
        AppHost.settle(2000);
        List<String> switched = AppHost.texts(main);
        assertTrue(switched.toString(), switched.contains("外研版一年级上册  知识点") && !switched.contains("人教版一年级上册  知识点"));

        main.findViewById(R.id.rb_c_index_course).performClick();
        AppHost.settle(1000);
        List<String> courses = AppHost.texts(main);
        // the course types with the number of their finished courses (2 phonics courses finished)
        assertTrue(courses.toString(), courses.containsAll(Arrays.asList("自然拼读", "Phonics", "已学", "2", "绘本阅读", "Reading")));
        AppHost.layout(main);
        TextView learned = (TextView) AppHost.withText(main.findViewById(R.id.erCourse), "2");   // shown whole in its cell
        // The count's TextView must be at least as tall as its text layout, so the number is not
        // cut off in its cell.
        assertTrue(learned.getHeight() + " < " + learned.getLayout().getHeight(), learned.getHeight() >= learned.getLayout().getHeight());
        // each course type's cell shows its picture (image/<type id>.png of the bundle: 3 orange, 5 blue, 7 pink)
        String[] types = {"自然拼读", "绘本阅读", "英语动画"};
        int[] colours = {Color.rgb(0xFF, 0x98, 0x00), Color.rgb(0x21, 0x96, 0xF3), Color.rgb(0xE9, 0x1E, 0x63)};
        for (int i = 0; i < types.length; i++) {
            // The type name's parent is the cell that also holds the picture view.
            View cell = (View) AppHost.withText(main.findViewById(R.id.erCourse), types[i]).getParent();
            Bitmap picture = LearningModulesTest.bitmap(((SimpleDraweeView) cell.findViewById(R.id.iv_item_course_catalog_background)).getHierarchy().getTopLevelDrawable());
            assertTrue(types[i] + " shows no picture", picture != null);
            // Compares the centre pixel of the drawn picture with the colour expected for that
            // type.
            assertEquals(types[i], colours[i], picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        }
    }

    @Test
    public void theCityPickedOnTheOralPageIsTheOneItAsksForAndClosesWithThePage() {
        MainActivity main = HomeHost.signIn(server, "teacher02", "secret02");
        main.findViewById(R.id.rb_c_index_oral).performClick();
        AppHost.settle(1500);
        // no city yet: the picker opens first
        assertTrue(main.findViewById(R.id.ll_sheet).isShown());
        // Row 1 of the city wheel is the city the server then stores as shanghai.
        pickCity(main, 1);
        List<String> oral = AppHost.texts(main);
        assertTrue(oral.toString(), oral.contains("上海") && oral.contains("上海中考英语听说 2024"));
        assertEquals("shanghai", HomeHost.area(server, "teacher02"));
        // the picker opened again starts at the city picked: confirmed as it is, the city stays
        main.findViewById(R.id.bt_select_city).performClick();
        AppHost.settle(500);
        // Confirmed without turning the wheel, so the city the picker starts on is sent again.
        main.findViewById(R.id.tv_comfirm_change_course).performClick();
        AppHost.settle(1500);
        assertEquals("shanghai", HomeHost.area(server, "teacher02"));

        // the picker opened again by the city button goes when the user turns to another page
        main.findViewById(R.id.bt_select_city).performClick();
        AppHost.settle(500);
        assertTrue(main.findViewById(R.id.ll_sheet).isShown());
        main.findViewById(R.id.rb_c_index_course).performClick();
        AppHost.settle(1000);
        // The sheet is removed from the view tree, not just hidden, so findViewById returns null.
        assertNull(main.findViewById(R.id.ll_sheet));
    }

    @Test
    public void aCityWithoutOralTestsShowsTheNoDataPanel() {
        MainActivity main = HomeHost.signIn(server, "teacher03", "secret03");
        main.findViewById(R.id.rb_c_index_oral).performClick();
        AppHost.settle(1500);
        // Row 2 is a city for which the server has no oral tests.
        pickCity(main, 2);
        assertTrue(main.findViewById(R.id.rl_nodata).isShown());
        // The refresh list is hidden while the no-data panel shows.
        assertTrue(!main.findViewById(R.id.sr_text_refresh).isShown());
    }

    /** The wheels of a picker. */
    private static void collectWheels(View view, List<NumberPicker> out) {
        // Walks the tree depth-first, so the wheels are collected in layout order.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The next activity the app asks for within 2 s, past the permission requests. */
    private static Intent nextScreen() {
        // Polls 20 times at 100 ms intervals; intents without a component, such as permission
        // requests, are skipped, and null is returned once about 2 s have passed.
        for (int waited = 0; waited < 2000; waited += 100) {
            Intent next = AppHost.nextStarted();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            AppHost.settle(100);   // none yet, or a permission request
        }
        return null;
    }

    @Test
    public void theHomeShowsTheAdvertisementOnceAndItsPageOnATap() {
        MainActivity main = HomeHost.signIn(server, "teacher04", "secret04");
        // The advertisement is the first real screen the app starts after sign-in.
        Intent ad = nextScreen();
        assertEquals(BAdvertisementActivity.class.getName(), ad.getComponent().getClassName());
        Activity shown = AppHost.launch(ad);
        shown.findViewById(R.id.iv_to_advertisement).performClick();
        Intent page = nextScreen();
        assertEquals(BAdvertisementDetailActivity.class.getName(), page.getComponent().getClassName());
        String url = server.url() + "/activity/teacher-day-2026.html";
        assertEquals(url, page.getStringExtra("url"));
        Activity detail = AppHost.launch(page);
        // The detail page loads exactly the URL it was given in its web view.
        assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.wb_advanture)).getLastLoadedUrl());

        // shown once: the next start of the main screen shows none
        AppHost.leaveApp();
        AppHost.launch(MainActivity.class, new Intent(main.getApplicationContext(), MainActivity.class));
        AppHost.settle(2000);
        Intent next = nextScreen();
        // On the next start, either no screen opens or the one that opens is not the
        // advertisement.
        assertTrue(String.valueOf(next), next == null || !BAdvertisementActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    /** The user turns the city wheel to the row and confirms. */
    private static void pickCity(MainActivity main, int row) {
        AppHost.layout(main);
        // The wheel is the ScrollView that is the first child of ll_foreign_setTime, and each row
        // is as tall as the first row of its content.
        ScrollView wheel = (ScrollView) ((ViewGroup) main.findViewById(R.id.ll_foreign_setTime)).getChildAt(0);
        int itemHeight = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        // Scrolls row × row height: row 2 with 40 px rows sets scrollY to 80, which puts that row
        // under the centre the tap hits.
        wheel.scrollTo(0, row * itemHeight);
        AppHost.tap(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f);
        AppHost.settle(500);
        // The confirm button sends the city to the server, and the wait lets the oral page reload.
        main.findViewById(R.id.tv_comfirm_change_course).performClick();
        AppHost.settle(1500);
    }
}
