/*
 * Robolectric tests of contacts, friend requests and chats between teachers signed in to a
 * StandInServer that is shared by the class. contacts and chatWith reach screens the way a user
 * does. The list helpers read rows in two ways: rows and rowOf build every row from the adapter
 * and ignore the screen, while shownRows, scrolledRows and tapRow lay out the activity and use
 * only the rows the list really shows. A test moves from one account to another with
 * AppHost.leaveApp and a new sign-in, and the server keeps friendships and messages between those
 * sign-ins. The package-visible helpers are also used by ClassTabTest.
 */
package com.alvodex.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alvodex.teacher.R;
import com.easemob.chat.EMChatManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.AppHost;
import standin.ClassHost;
import standin.StandInServer;

/** Contacts and friends, and chatting with them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChatTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // Accounts teacher31 to teacher35 are added once, and each test pairs them in its own way.
        server = StandInServer.start();
        server.addAccount("teacher31", "secret31");
        server.addAccount("teacher32", "secret32");
        server.addAccount("teacher33", "secret33");
        server.addAccount("teacher34", "secret34");
        server.addAccount("teacher35", "secret35");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Main, then the me tab's conversations (FAQ) and from there the contacts. */
    static Activity contacts(Activity main) {
        // Tab index 2 is the me tab.
        ClassTabTest.tapTab(main, 2);
        // Looked up inside the main content frame, so the header button found is the one the me
        // tab shows.
        View header = main.findViewById(R.id.fl_main_content).findViewById(R.id.ib_header_right);
        header.performClick();
        // The conversations screen needs its settle to load before its own header button is
        // clicked.
        Activity faq = AppHost.launch(AppHost.awaitStarted(2000));
        AppHost.settle(1000);
        faq.findViewById(R.id.ib_header_right).performClick();
        return AppHost.launch(AppHost.awaitStarted(2000));
    }

    /** The texts of every row of the list. */
    private static List<String> rows(ListView list) {
        // getView with a null convertView inflates a fresh row for each position, so rows that are
        // off screen are read too.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(AppHost.texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** The texts of the rows the list shows: the screen laid out as the window does, each row the list laid out. */
    static List<String> shownRows(Activity activity, ListView list) {
        // The layout is done as the window does it; a list of zero height would show no rows, and
        // the check stops an empty result from passing quietly.
        AppHost.layout(activity);
        assertTrue("the list has no height", list.getHeight() > 0);
        List<String> out = new ArrayList<>();
        // The list's children are only the rows laid out on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.addAll(AppHost.texts(list.getChildAt(i)));
        }
        return out;
    }

    /** The texts of every row as the user scrolls the list from its top: each row laid out on the screen in turn. */
    static List<String> scrolledRows(Activity activity, ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // setSelection brings row i to the top, or as near as the list can scroll; if row 8
            // cannot reach the top and row 5 is the first shown, child 8 - 5 = 3 is read.
            list.setSelection(i);
            shownRows(activity, list);
            out.addAll(AppHost.texts(list.getChildAt(i - list.getFirstVisiblePosition())));
        }
        return out;
    }

    /** The position of the row that shows the text, or -1. */
    static int rowOf(ListView list, String text) {
        // Rows are built from the adapter, so the first match wins and a row never shown still
        // counts; -1 when no row has the text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (AppHost.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The user scrolls the list to the row that shows the text and taps it where the screen shows it. */
    static void tapRow(Activity activity, ListView list, String text) {
        int position = rowOf(list, text);
        assertTrue(text + " is not in the list", position >= 0);
        // setSelection and the layout in shownRows bring the row onto the screen before it is
        // tapped.
        list.setSelection(position);
        shownRows(activity, list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue(AppHost.texts(row).contains(text));
        // The tap's y lies midway between the row's top and its bottom cut to the list's height,
        // so a row that runs past the list's edge is tapped in its shown part; top 900, bottom
        // 1100 and height 1000 give 950.
        AppHost.tap(list, row.getWidth() / 2f, (row.getTop() + Math.min(row.getBottom(), list.getHeight())) / 2f);
        // The short wait lets the click handler start its screen.
        AppHost.settle(300);
    }

    /** The user taps the control where the screen shows its picture. */
    static void tapShown(ImageView control) {
        // A control without a drawable shows nothing to tap, so the check fails with a clear
        // message before the tap.
        assertTrue("the control shows no picture", control.getDrawable() != null);
        AppHost.tapShown(control);
    }

    @Test
    public void aFriendRequestFoundBySearchAndAcceptedShowsInBothContactLists() {
        Activity main = ClassTabTest.signIn(server, "teacher31", "secret31");
        Activity contacts = contacts(main);
        contacts.findViewById(R.id.ib_header_right).performClick();
        Activity search = AppHost.launch(AppHost.awaitStarted(2000));
        ((EditText) search.findViewById(R.id.et_search_friend)).setText("teacher3");
        // The search text matches more than one account.
        search.findViewById(R.id.btn_search_friend).performClick();
        AppHost.settle(1500);
        ListView found = (ListView) search.findViewById(R.id.lv_search_friend);
        // Only the first text of the results is checked, the first account found.
        assertEquals(List.of("teacher32"), rows(found).subList(0, 1));
        // The add button is taken from a row built by the adapter, not from the screen.
        found.getAdapter().getView(0, null, found).findViewById(R.id.btn_item_search_friend_add).performClick();
        Activity add = AppHost.launch(AppHost.awaitStarted(2000));
        ((EditText) add.findViewById(R.id.et_add_new_friend_message)).setText("一起备课吧");
        add.findViewById(R.id.btn_header_right).performClick();
        AppHost.settle(1500);
        // The toast confirms that the request was sent.
        assertEquals("好友申请已发送，请等待对方验证", ShadowToast.getTextOfLatestToast());
        // Leaves the app before the other account signs in on the same device.
        AppHost.leaveApp();

        main = ClassTabTest.signIn(server, "teacher32", "secret32");
        contacts = contacts(main);
        tapRow(contacts, (ListView) contacts.findViewById(R.id.lv_contact), "新的朋友");
        Activity applications = AppHost.launch(AppHost.awaitStarted(2000));
        ListView requests = (ListView) applications.findViewById(R.id.lv_new_application);
        assertTrue(rows(requests).contains("一起备课吧"));
        View request = requests.getAdapter().getView(0, null, requests);
        // Accepts the first request, position 0.
        request.findViewById(R.id.tv_item_new_application_accept).performClick();
        AppHost.settle(1000);
        // The server must list each teacher as the other's friend.
        assertEquals(List.of("teacher31"), ClassHost.friendsOf(server, "teacher32"));
        assertEquals(List.of("teacher32"), ClassHost.friendsOf(server, "teacher31"));
        AppHost.leaveApp();

        contacts = contacts(ClassTabTest.signIn(server, "teacher31", "secret31"));
        // After a new sign-in, the new friend must show among the contact rows on screen.
        assertTrue(shownRows(contacts, (ListView) contacts.findViewById(R.id.lv_contact)).contains("teacher32"));
    }

    /** The contacts' row of that friend opens the chat with them. */
    private static Activity chatWith(Activity contacts, String name) {
        tapRow(contacts, (ListView) contacts.findViewById(R.id.lv_contact), name);
        return AppHost.launch(AppHost.awaitStarted(2000));
    }

    @Test
    public void textPictureVoiceAndVideoSentToAFriendAreListedInTheirConversationWithTheUnreadCount() throws Exception {
        // Friendships are made on the server, so the contact rows exist without a request.
        ClassHost.befriend(server, "teacher33", "teacher34");
        ClassHost.befriend(server, "teacher35", "teacher34");
        Activity chat = chatWith(contacts(ClassTabTest.signIn(server, "teacher33", "secret33")), "teacher34");
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("明天的课改到下午");
        chat.findViewById(R.id.btn_send).performClick();
        AppHost.settle(500);

        // A file of 2048 zero bytes is written so that the video has a path on disk; the 7500
        // given with it shows in the row as 7", whole seconds.
        File video = new File(chat.getCacheDir(), "lesson.mp4");
        java.nio.file.Files.write(video.toPath(), new byte[2048]);
        ClassHost.deviceVideo(video, 7500);
        tapShown(chat.findViewById(R.id.btn_video));
        // The started intent is kept so that deliverResult returns the chosen video for that very
        // request.
        Intent grid = AppHost.awaitStarted(1000);
        Activity videos = AppHost.launch(grid);
        // The video list has no id; it is the first child of the activity's content view.
        ListView videoList = (ListView) ((ViewGroup) videos.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(List.of("lesson.mp4  7\""), rows(videoList));
        videoList.performItemClick(videoList.getAdapter().getView(0, null, videoList), 0, 0);
        AppHost.settle(300);
        AppHost.deliverResult(chat, grid, videos);

        tapShown(chat.findViewById(R.id.btn_picture));
        Intent pick = AppHost.awaitStarted(1000);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 64 by 48 PNG is written so the big-picture screen can later be checked by its
        // width.
        File picture = new File(chat.getCacheDir(), "blackboard.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file's Uri comes back as the result of the pick intent itself.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppHost.settle(500);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        chat.findViewById(R.id.btn_set_mode_voice).performClick();
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        // Both touch events share one down time; the up event comes 2000 ms later.
        long now = SystemClock.uptimeMillis();
        speak.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The hint to slide up to cancel shows only while the button is held.
        assertTrue(AppHost.texts(chat).contains("手指上滑，取消发送"));
        ClassHost.speak(chat, 2);
        speak.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(AppHost.texts(chat).contains("手指上滑，取消发送"));
        AppHost.settle(500);

        ListView sent = (ListView) chat.findViewById(R.id.lv_chat);
        List<String> shown = shownRows(chat, sent);
        // The last row shown is the voice message, so the list shows its newest message.
        assertEquals("[语音]", shown.get(shown.size() - 1));
        // Read by scrolling, each message must appear on screen, in the order sent.
        assertEquals(List.of("明天的课改到下午", "[视频]", "[图片]", "[语音]"), scrolledRows(chat, sent));
        View videoRow = sent.getAdapter().getView(1, null, sent);
        AppHost.settle(1000);
        ((ViewGroup) videoRow).getChildAt(1).performClick();
        Intent play = AppHost.awaitStarted(1000);
        assertEquals(ShowVideoActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the very file that was sent, by its absolute path.
        assertEquals(video.getAbsolutePath(), play.getStringExtra("localpath"));
        // Row 2, the picture, is brought on screen; its child index is 2 minus the first shown
        // position.
        sent.setSelection(2);
        shownRows(chat, sent);
        AppHost.settle(1000);
        tapShown((ImageView) ((ViewGroup) sent.getChildAt(2 - sent.getFirstVisiblePosition())).getChildAt(1));
        Intent big = AppHost.awaitStarted(1000);
        assertEquals(Uri.fromFile(picture), big.getParcelableExtra("uri"));
        Activity bigPicture = AppHost.launch(big);
        AppHost.settle(1000);
        ImageView image = (ImageView) bigPicture.findViewById(R.id.image);
        // Width 64 is that of the PNG written above.
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // The big picture must be exactly the window's width and height.
        View window = AppHost.layout(bigPicture);   // the picture fills the screen
        assertEquals(List.of(window.getWidth(), window.getHeight()), List.of(image.getWidth(), image.getHeight()));
        AppHost.leaveApp();

        Activity main = ClassTabTest.signIn(server, "teacher34", "secret34");
        ClassTabTest.tapTab(main, 2);
        // The same path as contacts, stopped at the conversations screen.
        main.findViewById(R.id.fl_main_content).findViewById(R.id.ib_header_right).performClick();
        Activity faq = AppHost.launch(AppHost.awaitStarted(2000));
        AppHost.settle(1000);
        ListView conversations = (ListView) faq.findViewById(R.id.lv_faq_chat_conversations);
        shown = rows(conversations);
        // teacher33's conversation shows the last message, the voice message, and an unread count
        // of 4, one for each message sent.
        assertTrue(shown.containsAll(List.of("teacher33", "[语音]", "4")));
        ClassHost.chatFrom("teacher35", "teacher34", "在吗");
        // A message that arrives while the list is open adds teacher35's row with one unread.
        assertTrue(rows(conversations).containsAll(List.of("teacher35", "在吗", "1")));

        int row = rowOf(conversations, "teacher33");
        conversations.performItemClick(conversations.getAdapter().getView(row, null, conversations), row, row);
        Activity received = AppHost.launch(AppHost.awaitStarted(2000));
        // A message that arrives while the chat is open is appended after the four already there.
        ClassHost.chatFrom("teacher33", "teacher34", "收到请回复");
        assertEquals(List.of("明天的课改到下午", "[视频]", "[图片]", "[语音]", "收到请回复"), scrolledRows(received, (ListView) received.findViewById(R.id.lv_chat)));
        ClassHost.leaveForAnotherApp(received);
        ClassHost.chatFrom("teacher35", "teacher34", "还在吗");
        NotificationManager notices = (NotificationManager) received.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the message received while the app is in the background raises a notification; the
        // earlier ones came while it was in front.
        assertEquals(1, shadowOf(notices).getAllNotifications().size());
        assertEquals("teacher35 sent a message", shadowOf(notices).getAllNotifications().get(0).tickerText.toString());
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        ClassHost.befriend(server, "teacher35", "teacher31");
        Activity chat = chatWith(contacts(ClassTabTest.signIn(server, "teacher35", "secret35")), "teacher31");
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("");
        chat.findViewById(R.id.btn_send).performClick();
        AppHost.settle(500);
        // Neither the chat's list nor the chat manager's conversation may hold a message.
        assertEquals(0, ((ListView) chat.findViewById(R.id.lv_chat)).getAdapter().getCount());
        assertEquals(0, EMChatManager.getInstance().getConversation("teacher31").getMsgCount());
    }
}
