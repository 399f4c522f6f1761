/*
 * Robolectric sign-in tests against the server from StandInServer with the single account
 * teacher01. They check that a good sign-in leads to MainActivity, leaves an access token in the
 * default shared preferences and adds a LoginRecord. The next login screen then offers the earlier
 * account. A wrong password, an unknown user or an empty field each shows a toast and leaves the
 * login screen open. Logging out from person info returns to login and clears the token, and the
 * privacy dialog opens the policy page and is shown only until it is accepted. AppHost.signIn
 * gives the next activity's intent, or null when the sign-in stays put.
 */
package com.alvodex.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.alvodex.teacher.database.helper.LoginRecordManager;
import cn.alvodex.teacher.database.model.LoginRecord;
import cn.alvodex.teacher.ui.activity.HtmlActivity;

import com.alvodex.teacher.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.AppHost;
import standin.StandInServer;

/** Signing in against the stand-in server: the token and a login record are kept, errors are the server's and the checks'. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginTest {
    /**
     * One server is shared by all the tests; its single account is added before the first test.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        server.addAccount("teacher01", "secret01");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void signingInOpensMainAndKeepsTheTokenAndTheAccount() {
        Intent next = AppHost.signIn(server, "teacher01", "secret01");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The default value is "", so a token that was never written also fails this check.
        assertFalse(prefs.getString("access_token", "").isEmpty());
        List<String> accounts = new ArrayList<>();
        // The check is for teacher01 among all the stored records, not for an exact count, so
        // records left by other sign-ins do not matter.
        for (LoginRecord record : LoginRecordManager.getInstance().loadAll()) {
            accounts.add(record.getUsername());
        }
        assertTrue(accounts.contains("teacher01"));
    }

    @Test
    public void mainAfterSigningInShowsTheAccountOnTheMeTab() {
        Activity main = AppHost.launch(AppHost.signIn(server, "teacher01", "secret01"));
        // Answers the permission requests main makes on start, so they do not block the tabs.
        AppHost.allowPermissions(main);
        android.view.View tabs = main.findViewById(R.id.ntb_main);
        // The x value 2.5/3 of the width is the middle of the third of three equal tabs. On a 720
        // px bar that is x 600, between 480 and 720.
        AppHost.tap(tabs, 2.5f * tabs.getWidth() / 3, tabs.getHeight() / 2f);
        AppHost.settle(1500);
        assertTrue(AppHost.texts(main).contains("teacher01"));
    }

    @Test
    public void theNextLoginScreenOffersTheAccountsSignedInBefore() {
        AppHost.signIn(server, "teacher01", "secret01");
        // The app is left and the login screen is launched anew, so the account shown must come
        // from what was stored.
        AppHost.leaveApp();

        Activity login = AppHost.launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        assertEquals("teacher01", ((EditText) login.findViewById(R.id.et_login_number)).getText().toString());
        // The more icon reveals ll_login_more and the list of past accounts inside it.
        login.findViewById(R.id.iv_login_more).performClick();
        AppHost.settle(300);
        android.widget.ListView history = (android.widget.ListView) login.findViewById(R.id.lv_login_more);
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.ll_login_more).getVisibility());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < history.getAdapter().getCount(); i++) {
            // Each row is built with no convertView and its texts are gathered, so the list needs
            // no layout.
            shown.addAll(AppHost.texts(history.getAdapter().getView(i, null, history)));
        }
        assertTrue(shown.contains("teacher01"));
    }

    @Test
    public void wrongPasswordOrUnknownUserShowsTheServersErrorAndStays() throws Exception {
        Activity login = AppHost.loginScreen(server);
        // null means the sign-in started nothing. The toast that follows carries the server's
        // error text.
        assertNull(AppHost.signIn(login, "teacher01", "wrong"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The login screen stays open after a failed attempt.
        assertFalse(login.isFinishing());

        // Waits 600 ms of wall time before the second attempt, the same gap the preference test
        // uses against its 500 ms one-tap limit.
        Thread.sleep(600);
        assertNull(AppHost.signIn(login, "nobody", "secret01"));
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() throws Exception {
        Activity login = AppHost.loginScreen(server);
        // An empty user name is refused with its own toast; a password-only gap is refused with a
        // different one below.
        assertNull(AppHost.signIn(login, "", "secret01"));
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        Thread.sleep(600);
        assertNull(AppHost.signIn(login, "teacher01", ""));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggingOutFromPersonInfoReturnsToLoginWithoutTheToken() {
        Activity main = AppHost.launch(AppHost.signIn(server, "teacher01", "secret01"));
        AppHost.allowPermissions(main);
        android.view.View tabs = main.findViewById(R.id.ntb_main);
        AppHost.tap(tabs, 2.5f * tabs.getWidth() / 3, tabs.getHeight() / 2f);
        AppHost.settle(1000);
        // The avatar on the Me tab opens the person-info screen, which is launched so its exit row
        // can be used.
        main.findViewById(R.id.ll_avatar).performClick();
        Activity info = AppHost.launch(AppHost.awaitStarted(2000));

        info.findViewById(R.id.rl_exit).performClick();
        AppHost.settle(500);
        // The confirm button of the exit dialog is found by its string, not by an id.
        AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.confirm)).performClick();

        // Logging out starts LoginActivity, finishes main and leaves the stored token empty.
        assertEquals(LoginActivity.class.getName(), AppHost.awaitStarted(3000).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("access_token", ""));
    }

    @Test
    public void privacyDialogShowsOnceAndOpensThePolicyPage() {
        // The app is started before the first login screen so that this launch is the one that
        // shows the privacy dialog.
        AppHost.startApp(server);
        AppHost.launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_check_privacy).performClick();
        Intent page = AppHost.awaitStarted(1000);
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        Activity html = AppHost.launch(page);
        WebView web = findWebView(html.getWindow().getDecorView());
        // The policy page's WebView was asked to load an http or https address.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http"));

        ((CheckBox) privacy.findViewById(R.id.checkBox)).setChecked(true);
        // With the box ticked, the dialog's button accepts the policy.
        privacy.findViewById(R.id.btn_login).performClick();
        AppHost.settle(300);
        AppHost.leaveApp();
        // Counting the dialogs shown so far lets an equal count after the relaunch prove that no
        // new dialog appeared.
        int before = ShadowDialog.getShownDialogs().size();
        AppHost.launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        assertEquals(before, ShadowDialog.getShownDialogs().size());
    }

    /**
     * A depth-first search that returns the first WebView in child order, or null when the tree
     * holds none.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
