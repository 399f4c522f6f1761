/*
 * Tests the class tab of the main screen and the new-friends screen against one StandInServer
 * shared by the class. Four accounts are added before any test runs, and some tests add more.
 * Friend requests and answers are first made on the server side through ClassHost. The app then
 * signs in through signIn and is checked for the tab badge, the WebView class page and the calls
 * that page makes into the app, and the request list reached through newFriends. Tests that answer
 * requests end with logout and leaveApp, so stored requests and the open app do not carry over to
 * the next test.
 */
package com.alvodex.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvodex.teacher.R;

import cn.alvodex.teacher.CustomApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;
import standin.ClassHost;
import standin.StandInServer;

/** The class tab: the class page in the WebView, what the page asks of the app, the tab's badge. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ClassTabTest {
    /**
     * Accounts added here and inside tests persist across every test in the class.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        server.addAccount("teacher11", "secret11");
        server.addAccount("teacher21", "secret21");
        server.addAccount("teacher41", "secret41");
        server.addAccount("teacher42", "secret42");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static Activity signIn(StandInServer server, String user, String password) {
        // Launches the screen the sign-in started and grants its permissions, so callers get a
        // usable main screen.
        Activity main = AppHost.launch(AppHost.signIn(server, user, password));
        AppHost.allowPermissions(main);
        return main;
    }

    static void tapTab(Activity main, int index) {
        View tabs = main.findViewById(R.id.ntb_main);
        // Taps the centre of tab index out of three equal slots. For index 1, x = 1.5 × width / 3
        // = width / 2, the middle of the bar.
        AppHost.tap(tabs, (index + 0.5f) * tabs.getWidth() / 3, tabs.getHeight() / 2f);
        AppHost.settle(1500);
    }

    @Test
    public void theClassTabShowsTheClassPageDoesWhatThePageAsksAndBadgesFriendRequests() throws Exception {
        // The request is made before signing in, so the badge on tab 1 already shows 1 when the
        // main screen opens.
        ClassHost.requestFriend(server, "teacher21", "teacher11", "我是四年级的老师");
        Activity main = signIn(server, "teacher11", "secret11");
        View tabs = main.findViewById(R.id.ntb_main);
        assertEquals("1", ClassHost.badge(tabs, 1));

        tapTab(main, 1);
        WebView web = (WebView) main.findViewById(R.id.webview);
        // The class page URL is built from the server's URL and carries an access_token parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "/classManagement.html?access_token="));
        String page = ClassHost.loadPage(web);
        assertTrue(page.contains("三年级一班（2人）"));
        assertTrue(page.contains("我是四年级的老师"));
        assertEquals(View.VISIBLE, web.getVisibility());

        // The page's hideTabbar and showTabbar calls toggle the visibility of ll_main_tab.
        ClassHost.callPage(web, "hideTabbar");
        assertEquals(View.GONE, main.findViewById(R.id.ll_main_tab).getVisibility());
        ClassHost.callPage(web, "showTabbar");
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main_tab).getVisibility());

        // uploadClassImage with class "401" opens the photo popup; its local-picture item must
        // start an ACTION_GET_CONTENT picker.
        ClassHost.callPage(web, "uploadClassImage", "401");
        PopupWindow photo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(photo.isShowing());
        photo.getContentView().findViewById(R.id.ll_local_pic).performClick();
        Intent pick = AppHost.awaitStarted(1000);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real 80×80 PNG is written so the picker result points at an existing file.
        File picture = new File(main.getCacheDir(), "class401.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppHost.settle(300);
        Intent crop = AppHost.awaitStarted(1000);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop request's file has the same length as the picked picture.
        assertEquals(picture.length(), new File(crop.getData().getPath()).length());

        // consumeNotification must clear the badge and leave teacher11 with no open notifications
        // on the server.
        ClassHost.callPage(web, "consumeNotification");
        AppHost.settle(1000);
        assertNull(ClassHost.badge(tabs, 1));
        assertTrue(ClassHost.openNotifications(server, "teacher11").isEmpty());
    }

    @Test
    public void theAnswerToAFriendRequestIsListedWithTheNewFriendsOfTheAsker() {
        // teacher42 rejects teacher41's request; the row then reads 已拒绝.
        ClassHost.requestFriend(server, "teacher41", "teacher42", "交流一下教案");
        Activity requests = newFriends(signIn(server, "teacher42", "secret42"));
        ChatTest.shownRows(requests, (ListView) requests.findViewById(R.id.lv_new_application));
        View reject = AppHost.withText(requests.getWindow().getDecorView(), "拒绝");
        AppHost.tap(reject, reject.getWidth() / 2f, reject.getHeight() / 2f);
        AppHost.settle(1000);
        assertTrue(AppHost.texts(requests).contains("已拒绝"));
        // The app is left before the second account signs in.
        AppHost.leaveApp();

        Activity main = signIn(server, "teacher41", "secret41");
        // The rejection raises no badge for the asker.
        assertNull(ClassHost.badge(main.findViewById(R.id.ntb_main), 1));
        ListView answers = (ListView) newFriends(main).findViewById(R.id.lv_new_application);
        // one device for both accounts, no sign-out between them: teacher42's request row is still in the local store
        int row = ChatTest.rowOf(answers, "teacher42 拒绝了你的好友申请");
        assertTrue(row >= 0);
        List<String> shown = AppHost.texts(answers.getAdapter().getView(row, null, answers));
        assertTrue(shown.contains("teacher42"));
        // An answered row offers no 接受 button.
        assertFalse(shown.contains("接受"));
    }

    @Test
    public void requestsScrolledIntoTheRowsOfAnsweredOnesCanStillBeAnswered() {
        server.addAccount("teacher43", "secret43");
        // Six askers, teacher51 to teacher56, each send a request to teacher43.
        for (int i = 1; i <= 6; i++) {
            server.addAccount("teacher5" + i, "secret5" + i);
            ClassHost.requestFriend(server, "teacher5" + i, "teacher43", "一起教研 " + i);
        }
        Activity requests = newFriends(signIn(server, "teacher43", "secret43"));
        ListView list = (ListView) requests.findViewById(R.id.lv_new_application);
        ChatTest.shownRows(requests, list);
        // Only the rows shown at first are rejected; their count is kept as answered.
        int answered = list.getChildCount();
        for (int i = 0; i < answered; i++) {   // the teacher rejects each request the screen shows
            // The shown rows are re-read before each tap, since the previous answer may rebind
            // them.
            ChatTest.shownRows(requests, list);
            AppHost.tapShown(list.getChildAt(i).findViewById(R.id.tv_item_new_application_reject));
        }
        List<String> rows = ChatTest.scrolledRows(requests, list);   // and scrolls down through the others
        // Each unanswered row must still show both buttons. For example, with six requests and
        // four shown and rejected, 接受 and 拒绝 each appear twice.
        assertEquals(list.getCount() - answered, Collections.frequency(rows, "接受"));
        assertEquals(list.getCount() - answered, Collections.frequency(rows, "拒绝"));
        // The list is scrolled past every answered row, so child 0 is an unanswered request.
        assertTrue(list.getFirstVisiblePosition() >= answered);
        View pending = list.getChildAt(0);
        String asker = ((TextView) pending.findViewById(R.id.tv_item_new_application_name)).getText().toString();
        AppHost.tapShown(pending.findViewById(R.id.tv_item_new_application_accept));
        AppHost.settle(1000);
        // The accepted asker is teacher43's only friend on the server.
        assertEquals(List.of(asker), ClassHost.friendsOf(server, "teacher43"));
        CustomApplication.getInstance().logout();   // signing out clears the device's stored requests
        AppHost.leaveApp();
    }

    @Test
    public void anAnswerTheServerTurnsDownIsToldAndTheRequestShowsUnansweredAgain() {
        server.addAccount("teacher44", "secret44");
        server.addAccount("teacher61", "secret61");
        ClassHost.requestFriend(server, "teacher61", "teacher44", "想加个好友");
        Activity requests = newFriends(signIn(server, "teacher44", "secret44"));
        ListView list = (ListView) requests.findViewById(R.id.lv_new_application);
        int position = ChatTest.rowOf(list, "teacher61");
        list.setSelection(position);
        ChatTest.shownRows(requests, list);
        // The row's view index is its list position minus the first visible position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        ClassHost.answerFriend(server, "teacher44", "teacher61", true);   // meanwhile answered on the teacher's other device
        AppHost.tapShown(row.findViewById(R.id.tv_item_new_application_reject));
        AppHost.settle(1000);
        // The server refuses an answer to a request that is already answered. The app shows
        // request_failure and puts the row back to unanswered, with 接受 shown and no 已拒绝.
        assertEquals(requests.getString(R.string.request_failure), ShadowToast.getTextOfLatestToast());
        List<String> shown = AppHost.texts(row);
        assertTrue(shown.contains("teacher61"));
        assertFalse(shown.contains("已拒绝"));
        assertTrue(shown.contains("接受"));
        // Logging out clears the stored requests so they do not show for later tests.
        CustomApplication.getInstance().logout();
        AppHost.leaveApp();
    }

    /** The contacts' 新的朋友 row: the friend requests and answers. */
    private static Activity newFriends(Activity main) {
        // Opens contacts from the main screen, taps the 新的朋友 row, and launches the screen that tap
        // starts.
        Activity contacts = ChatTest.contacts(main);
        ChatTest.tapRow(contacts, (ListView) contacts.findViewById(R.id.lv_contact), "新的朋友");
        return AppHost.launch(AppHost.awaitStarted(2000));
    }
}
