package com.alvodex.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alvodex.teacher.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import standin.AppHost;
import standin.ClassHost;
import standin.StandInServer;

/** The class tab: the class page in the WebView, what the page asks of the app, the tab's badge. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ClassTabTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        server.addAccount("teacher11", "secret11");
        server.addAccount("teacher21", "secret21");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static Activity signIn(StandInServer server, String user, String password) {
        AppHost.startApp(server);
        Activity login = AppHost.launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing() && privacy.findViewById(R.id.checkBox) != null) {
            ((CheckBox) privacy.findViewById(R.id.checkBox)).setChecked(true);
            privacy.findViewById(R.id.btn_login).performClick();
            AppHost.settle(300);
        }
        ((EditText) login.findViewById(R.id.et_login_number)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Activity main = AppHost.launch(AppHost.awaitStarted(5000));
        AppHost.allowPermissions(main);
        return main;
    }

    static void tapTab(Activity main, int index) {
        View tabs = main.findViewById(R.id.ntb_main);
        AppHost.tap(tabs, (index + 0.5f) * tabs.getWidth() / 3, tabs.getHeight() / 2f);
        AppHost.settle(1500);
    }

    @Test
    public void theClassTabShowsTheClassPageDoesWhatThePageAsksAndBadgesFriendRequests() throws Exception {
        ClassHost.requestFriend(server, "teacher21", "teacher11", "我是四年级的老师");
        Activity main = signIn(server, "teacher11", "secret11");
        View tabs = main.findViewById(R.id.ntb_main);
        assertEquals("1", ClassHost.badge(tabs, 1));

        tapTab(main, 1);
        WebView web = (WebView) main.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "/classManagement.html?access_token="));
        String page = ClassHost.loadPage(web);
        assertTrue(page.contains("三年级一班（2人）"));
        assertTrue(page.contains("我是四年级的老师"));
        assertEquals(View.VISIBLE, web.getVisibility());

        ClassHost.callPage(web, "hideTabbar");
        assertEquals(View.GONE, main.findViewById(R.id.ll_main_tab).getVisibility());
        ClassHost.callPage(web, "showTabbar");
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main_tab).getVisibility());

        ClassHost.callPage(web, "consumeNotification");
        AppHost.settle(1000);
        assertNull(ClassHost.badge(tabs, 1));
        assertTrue(ClassHost.openNotifications(server, "teacher11").isEmpty());
    }
}
