/*
 * Robolectric tests of the screens reached from the Me tab, run against the server from
 * StandInServer. They cover clearing cached course files and checking the version, the device
 * check and its test video, and the teaching preference that is saved and read back. They also
 * cover the FAQ's conversations, the about page's hotline popup, the privacy page, and booking and
 * cancelling a schedule slot. Each test adds its own account to the shared server, opens main on
 * the Me tab through MeTabTest.meTab and reaches screens with MeTabTest.open. What reached the
 * server is checked through MeHost and OnlineHost, and MeTabTest.settleUntil polls a condition up
 * to a time limit.
 */
package com.alvodex.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.alvodex.teacher.ui.activity.HtmlActivity;
import cn.alvodex.teacher.util.AppDirs;

import cn.alvodex.teacher.views.calendar.CalendarDay;
import com.alvodex.teacher.R;
import com.alvodex.teacher.ui.fragment.PersonFragment;
import com.easemob.chat.EMChatManager;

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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import standin.AppHost;
import standin.ClassHost;
import standin.MeHost;
import standin.OnlineHost;
import standin.StandInServer;

/** The Me tab's settings, device check, preferences, schedule, FAQ, about and privacy page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MeSettingsTest {
    /**
     * The server starts with no accounts; each test adds the one it uses.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void settingsClearTheCachedCoursesAndCheckForANewVersion() throws Exception {
        server.addAccount("teacher21", "secret21");
        MainActivity main = MeTabTest.meTab(server, "teacher21", "secret21");
        // A file is placed in the course-info directory before clearing, so its absence afterwards
        // shows that the clear reached the disk.
        File cached = new File(AppDirs.getCourseInfoDir(), "1001/exercises.bf");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), "{}".getBytes());

        Activity settings = MeTabTest.open(main, R.id.rl_person_setting);
        assertEquals(PersonSettingActivity.class, settings.getClass());
        settings.findViewById(R.id.rl_person_setting_clear_data).performClick();
        AppHost.settle(300);
        // The clear only runs after the dialog's confirm button, found by its string, is tapped.
        AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.sure)).performClick();
        // The wait stops as soon as the success toast shows. The assertion after it turns a
        // timeout into a failure that shows the actual toast.
        MeTabTest.settleUntil(() -> settings.getString(R.string.clear_data_success).equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(settings.getString(R.string.clear_data_success), ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        settings.findViewById(R.id.rl_person_setting_update_version).performClick();
        AppHost.settle(500);
        // The version check ends with the toast saying the app is already up to date.
        assertEquals(settings.getString(R.string.already_new_version), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceCheckShowsEachPermissionAndRecordsATestVideo() {
        server.addAccount("teacher22", "secret22");
        MainActivity main = MeTabTest.meTab(server, "teacher22", "secret22");
        Activity settings = MeTabTest.open(main, R.id.rl_person_setting);
        Activity check = MeTabTest.open(settings, R.id.rl_person_setting_check_device);
        assertEquals(DeviceCheckActivity.class, check.getClass());
        // The camera state is read from the screen. Either the on or the off text is accepted,
        // because it depends on the permissions the test environment grants.
        String cameraState = AppHost.texts(check.findViewById(R.id.tv_camera_permission_status)).get(0);
        assertTrue(cameraState, Arrays.asList(check.getString(R.string.already_on), check.getString(R.string.already_off)).contains(cameraState));

        Activity detail = MeTabTest.open(check, R.id.rl_camera_permission);
        assertEquals(DeviceCheckDetailActivity.class, detail.getClass());
        assertTrue(AppHost.texts(detail).contains(detail.getString(R.string.camera_permission)));
        // The detail page repeats the state when the camera is on, and offers to turn it on
        // otherwise.
        assertTrue(AppHost.texts(detail).contains(cameraState.equals(check.getString(R.string.already_on))
                ? check.getString(R.string.already_on) : check.getString(R.string.to_turn_on)));

        Activity recorder = MeTabTest.open(check, R.id.rl_device_permission);
        // Opening the device row starts a video-capture intent. MeHost.recordVideo answers it on
        // behalf of the recorder screen.
        Intent capture = AppHost.awaitStarted(1000);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        MeHost.recordVideo(recorder, capture);
        ChatTest.tapShown(recorder.findViewById(R.id.recorder_play));
        ChatTest.tapShown(recorder.findViewById(R.id.recorder_pause));
        // After play and then pause, the play button shows again.
        assertTrue(recorder.findViewById(R.id.recorder_play).isShown());
    }

    @Test
    public void preferenceWithoutABookIsRefusedAndOneWithABookIsSavedAndMainLoadsItAgain() throws InterruptedException {
        server.addAccount("teacher21p", "secret21");
        MainActivity main = MeTabTest.meTab(server, "teacher21p", "secret21");
        main.findViewById(R.id.rl_person_preference).performClick();
        Intent started = AppHost.awaitStarted(3000);
        Activity preference = AppHost.launch(started);
        assertEquals(PreferenceSettingActivity.class, preference.getClass());

        ListView grades = (ListView) preference.findViewById(R.id.lv_preference_grade);
        // Picks the grade at position 1, the grade the server later stores as "2". No book is
        // chosen yet.
        grades.performItemClick(null, 1, 1);
        AppHost.settle(300);
        // a grade without a book is refused on the screen and not sent
        String before = String.valueOf(MeHost.preference(server, "teacher21p"));
        preference.findViewById(R.id.btn_header_right).performClick();
        AppHost.settle(500);
        assertEquals(preference.getString(R.string.choose_book), ShadowToast.getTextOfLatestToast());
        assertFalse(preference.isFinishing());
        assertEquals(before, String.valueOf(MeHost.preference(server, "teacher21p")));
        Thread.sleep(600);   // the save button takes one tap in 500 ms

        ListView books = (ListView) preference.findViewById(R.id.lv_preference_book);
        // Looks for the book listed as 外研版; the server stores this choice as "waiyan".
        int waiyan = -1;
        for (int i = 0; i < books.getAdapter().getCount(); i++) {
            if ("外研版".equals(books.getAdapter().getItem(i))) {
                waiyan = i;
            }
        }
        books.performItemClick(null, waiyan, waiyan);
        // The count of preference reads is taken before saving, so the reload that main does
        // afterwards can be detected.
        int reads = MeHost.preferenceReads(server, "teacher21p");
        preference.findViewById(R.id.btn_header_right).performClick();
        // The screen finishes once the save succeeds, so finishing marks the end of the request.
        MeTabTest.settleUntil(preference::isFinishing, 5000);

        Map<String, Object> saved = MeHost.preference(server, "teacher21p");
        assertEquals("2", saved.get("fit_grade"));
        assertEquals("waiyan", saved.get("relation_material"));
        assertTrue(preference.isFinishing());
        // The preference screen's result goes back to main for the intent that started it. Main
        // then loads the preference again, which raises the read count.
        AppHost.deliverResult(main, started, preference);
        MeTabTest.settleUntil(() -> MeHost.preferenceReads(server, "teacher21p") > reads, 5000);
        assertTrue(MeHost.preferenceReads(server, "teacher21p") > reads);

        // opened again with the saved preference, save unchanged keeps its grade and book
        main.findViewById(R.id.rl_person_preference).performClick();
        Activity again = AppHost.launch(AppHost.awaitStarted(3000));
        AppHost.settle(500);
        again.findViewById(R.id.btn_header_right).performClick();
        MeTabTest.settleUntil(again::isFinishing, 5000);
        assertTrue(again.isFinishing());
        assertEquals("waiyan", MeHost.preference(server, "teacher21p").get("relation_material"));
    }

    @Test
    public void faqAboutAndPrivacyOpenFromTheMeTab() {
        server.addAccount("teacher24", "secret24");
        MainActivity main = MeTabTest.meTab(server, "teacher24", "secret24");
        // Looks up the Me tab's fragment view, so rows are opened from the tab itself.
        View tab = personTab(main);
        // this build's application offers no server switch (isLoggedIn() is false): the row stays hidden
        assertEquals(View.GONE, tab.findViewById(R.id.rl_change_server).getVisibility());

        // A message from teacher23 gives teacher24 a conversation to list in the FAQ.
        ClassHost.chatFrom("teacher23", "teacher24", "在吗");
        Activity faq = MeTabTest.open(tab, R.id.ib_header_right);
        assertEquals(FaqActivity.class, faq.getClass());
        assertTrue(AppHost.texts(faq).contains(faq.getString(R.string.title_faq)));
        // the conversation swiped left shows 删除: tapped where it shows, it deletes the conversation; no chat opens
        ListView conversations = (ListView) faq.findViewById(R.id.lv_faq_chat_conversations);
        assertTrue(ChatTest.shownRows(faq, conversations).contains("在吗"));
        View row = conversations.getChildAt(0);
        int[] at = new int[2];
        // The row's position in the window gives its top. The swipe runs across the row's vertical
        // middle.
        row.getLocationInWindow(at);
        LessonPracticeTest.swipeLeft(faq.getWindow().getDecorView(), at[1] + row.getHeight() / 2f);
        // The delete text is tapped where it shows after the swipe.
        AppHost.tapShown(AppHost.withText(row, faq.getString(R.string.delete)));
        assertFalse(AppHost.texts(faq).contains("在吗"));
        // The chat manager holds no messages for teacher23 afterwards.
        assertEquals(0, EMChatManager.getInstance().getConversation("teacher23").getMsgCount());
        // No activity was started, so the tap did not open the chat.
        assertNull(AppHost.nextStarted());

        Activity about = MeTabTest.open(tab, R.id.rl_about_us);
        assertEquals(AboutUsActivity.class, about.getClass());
        assertTrue(AppHost.texts(about).toString(), AppHost.texts(about).toString().contains(about.getString(R.string.version)));
        // The website button shows a popup. The wait lasts until the popup's text holds the
        // hotline.
        about.findViewById(R.id.btn_website_go).performClick();
        MeTabTest.settleUntil(() -> AppHost.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .toString().contains("400-"), 5000);
        PopupWindow hotline = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(AppHost.texts(hotline.getContentView()).contains("呼叫 400-800-1234"));

        Activity policy = MeTabTest.open(tab, R.id.rl_privacy);
        assertEquals(HtmlActivity.class, policy.getClass());
        // The privacy row loads the policy page in the HtmlActivity's WebView.
        assertTrue(shadowOf(webView(policy.getWindow().getDecorView())).getLastLoadedUrl().endsWith("/agreement/policy.html"));
    }

    @Test
    public void scheduleBooksASlotOfThePickedDayShowsItAtOnceAndItsDayCancelsIt() {
        server.addAccount("teacher25", "secret25");   // certified in certifications.json: an active teacher
        MainActivity main = MeTabTest.meTab(server, "teacher25", "secret25");
        View tab = personTab(main);
        // The schedule row is shown for this certified account.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_schedule).getVisibility());
        Activity schedule = MeTabTest.open(tab, R.id.rl_schedule);
        assertEquals(ScheduleActivity.class, schedule.getClass());
        AppHost.settle(1500);

        // A coming day without lessons in the calendar's month (that of the teacher's latest lesson, ten days on).
        LocalDate latest = LocalDate.parse(OnlineHost.lessonDay(server, 70012));
        // Picks a day in the same month as the latest lesson: the day before it, or the 2nd when
        // the lesson is on the 1st. A lesson on the 15th gives the 14th.
        LocalDate day = latest.getDayOfMonth() > 1 ? latest.minusDays(1) : latest.plusDays(1);
        View slot = firstSlotOf(schedule, day);
        // Tapping the slot's time opens the picker. Its ll_exit row sends the booking, as the wait
        // below shows.
        AppHost.tapShown(slot.findViewById(R.id.tv_show_time));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.ll_exit).performClick();
        // A booking is recorded as the day's ISO text followed by "#1".
        MeTabTest.settleUntil(() -> MeHost.bookings(server, "teacher25").contains(day + "#1"), 5000);
        assertTrue(MeHost.bookings(server, "teacher25").toString(), MeHost.bookings(server, "teacher25").contains(day + "#1"));

        // The calendar has the day at once (loaded again after the booking): it opens the day's page with the slot.
        Map<LocalDate, CalendarDay> days = ReflectionHelpers.getField(schedule.findViewById(R.id.calendar_view), "days");
        MeTabTest.settleUntil(() -> days.containsKey(day) && days.get(day).isMarked(), 5000);
        Activity page = OnlineTeachingTest.dayPage(schedule, day);
        String planned = page.getString(R.string.curriculum_planning);
        // The day's page lists the booked slot under the planning label.
        assertTrue(OnlineTeachingTest.rows(page, R.id.rv_course_recycler).contains(planned));

        // Cancelled in the day's edit mode: the day has nothing left, and says so.
        page.findViewById(R.id.btn_header_right).performClick();
        OnlineTeachingTest.rows(page, R.id.rv_course_recycler);
        ((RecyclerView) page.findViewById(R.id.rv_course_recycler)).getChildAt(0).findViewById(R.id.iv_course_delete).performClick();
        AppHost.settle(1500);
        assertFalse(MeHost.bookings(server, "teacher25").contains(day + "#1"));
        // With its only slot cancelled, the day's page shows its no-lessons text.
        assertTrue(AppHost.texts(page).toString(), AppHost.texts(page).contains("当天没有课程"));
    }

    /** Taps the day in the schedule's calendar; the time picker opens with the day's slots: its first row. */
    private static View firstSlotOf(Activity schedule, LocalDate day) {
        OnlineTeachingTest.tapDay(schedule, day);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The picker is measured at 480 px wide and at most 800 px high, then laid out. Only a
        // laid-out RecyclerView has row views, so getChildAt(0) would otherwise have no row to
        // return.
        picker.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        picker.layout(0, 0, picker.getMeasuredWidth(), picker.getMeasuredHeight());
        return ((RecyclerView) picker.findViewById(R.id.rv_select_learning_time)).getChildAt(0);
    }

    /**
     * The same depth-first WebView search as in LoginTest. The ViewGroup check sits in the loop
     * condition, so a plain view yields null.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The Me tab's page in main. */
    private static View personTab(MainActivity main) {
        // Returns the first PersonFragment's view; failing to find one ends the test with an
        // AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }
}
