/*
 * Drives the account flows through the real activities under Robolectric, all against one
 * StandInServer that is started once before the class and stopped after it. Each test starts
 * either from AppHost.loginScreen or from a completed AppHost.signIn. Activities are not launched
 * from their intents automatically: each started intent is caught with awaitStarted and launched
 * with AppHost.launch. Results are passed back to the caller with deliverResult, so the order of
 * the calls decides when the login screen acts. The tests cover registering, a login that fails
 * offline and is then retried, finding a password, and saving the chosen server.
 */
package com.alvodex.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import cn.alvodex.teacher.network.ApiConfig;
import cn.alvodex.teacher.ui.activity.BChangeServerActivity;
import cn.alvodex.teacher.ui.activity.BReginsterActivity;

import com.alvodex.teacher.R;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.AppHost;
import standin.StandInServer;

/** Registering from the login screen, finding a password, and switching the server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountTest {
    /**
     * Shared by every test in the class, and accounts added in one test are not removed, so each
     * test registers or adds usernames of its own.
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
    public void registeringCreatesAnAccountThatThenSignsIn() {
        Activity login = AppHost.loginScreen(server);
        login.findViewById(R.id.tv_regist).performClick();
        // The register link must start BReginsterActivity; only the recorded intent exists until
        // launch turns it into a running screen.
        Intent started = AppHost.awaitStarted(1000);
        assertEquals(BReginsterActivity.class.getName(), started.getComponent().getClassName());

        Activity register = AppHost.launch(started);
        ((EditText) register.findViewById(R.id.ev_register_username)).setText("new.teacher@example.com");
        ((EditText) register.findViewById(R.id.ev_register_nickname)).setText("NewTeacher");
        ((EditText) register.findViewById(R.id.ev_register_password)).setText("secret02");
        register.findViewById(R.id.btn_register).performClick();
        // Gives the registration time to reach the server before hasAccount is checked.
        AppHost.settle(3000);

        assertTrue(server.hasAccount("new.teacher@example.com"));
        // Registering succeeded when the register screen finishes itself. Its result reaches the
        // login screen only through deliverResult, and after that the login screen goes on to
        // MainActivity.
        assertTrue(register.isFinishing());
        AppHost.deliverResult(login, started, register);
        // The wait is longer than for the register screen because the sign-in also goes through
        // the server.
        assertEquals(MainActivity.class.getName(), AppHost.awaitStarted(5000).getComponent().getClassName());
    }

    /** The login that follows a registration fails while the device is offline; back online, a tap on the login button signs in. */
    @Test
    public void afterTheLoginThatFollowsRegisteringFailsTheLoginButtonSignsIn() throws Exception {
        Activity login = AppHost.loginScreen(server);
        login.findViewById(R.id.tv_regist).performClick();
        Intent started = AppHost.awaitStarted(1000);
        Activity register = AppHost.launch(started);
        ((EditText) register.findViewById(R.id.ev_register_username)).setText("offline.teacher@example.com");
        ((EditText) register.findViewById(R.id.ev_register_nickname)).setText("OfflineTeacher");
        ((EditText) register.findViewById(R.id.ev_register_password)).setText("secret05");
        register.findViewById(R.id.btn_register).performClick();
        AppHost.settle(3000);
        // The account is confirmed before the network is cut, so the failure below comes from the
        // login and not from the registration.
        assertTrue(server.hasAccount("offline.teacher@example.com"));

        ConnectivityManager network = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network is kept so it can be restored later in the test.
        NetworkInfo connected = network.getActiveNetworkInfo();
        // A null active network followed by the connectivity broadcast makes the app see the
        // device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.settle(300);
        // The result is delivered only now, so the automatic login runs offline. It must show the
        // havnotnetwork toast and start no activity, which is why nextStarted is null.
        AppHost.deliverResult(login, started, register);
        assertEquals(login.getString(R.string.havnotnetwork), ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted());

        // Restoring the network and broadcasting again puts the app back online before the manual
        // retry.
        shadowOf(network).setActiveNetworkInfo(connected);
        login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.settle(1000);
        // Waits 600 ms of real time before the tap; the find-password test waits the same before
        // its second tap on the same screen.
        Thread.sleep(600);
        AppHost.tapShown(login.findViewById(R.id.btn_login));
        assertEquals(MainActivity.class.getName(), AppHost.awaitStarted(5000).getComponent().getClassName());
    }

    @Test
    public void findPasswordAsksTheServerAndTellsAnUnknownAccount() throws Exception {
        server.addAccount("known@example.com", "secret03");
        Activity login = AppHost.loginScreen(server);

        login.findViewById(R.id.tv_forget_pw).performClick();
        // The forget link opens a dialog, and the newest shown dialog is taken as the
        // find-password form.
        Dialog find = ShadowDialog.getLatestDialog();
        ((EditText) find.findViewById(R.id.et_name)).setText("known@example.com");
        find.findViewById(R.id.bt_right).performClick();
        AppHost.settle(2000);
        // For a known account the confirmation appears in a further dialog, so it is found among
        // the texts of that dialog's decor view.
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("重置密码邮件已发送，请查收邮箱"));

        Thread.sleep(600);
        login.findViewById(R.id.tv_forget_pw).performClick();
        find = ShadowDialog.getLatestDialog();
        ((EditText) find.findViewById(R.id.et_name)).setText("nobody@example.com");
        find.findViewById(R.id.bt_right).performClick();
        AppHost.settle(2000);
        // For an unknown account the answer is the no_user toast, not a dialog.
        assertEquals(login.getString(R.string.no_user), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeServerSavesThePickedServer() throws Exception {
        server.addAccount("teacher04", "secret04");
        assertEquals(MainActivity.class.getName(), AppHost.signIn(server, "teacher04", "secret04").getComponent().getClassName());

        // The server-switch screen is launched directly from an explicit intent while signed in,
        // rather than reached through the UI.
        Activity change = AppHost.launch(BChangeServerActivity.class, new Intent(RuntimeEnvironment.getApplication(), BChangeServerActivity.class));
        RecyclerView list = (RecyclerView) change.findViewById(R.id.rcl_change_server);
        // Six servers are listed.
        assertEquals(6, list.getAdapter().getItemCount());
        // Rows exist as children only after layout, and the search below reads the laid-out
        // children.
        AppHost.layout(change);
        int row = -1;
        // Stops at the first shown row whose texts contain the server's name.
        for (int i = 0; i < list.getChildCount() && row < 0; i++) {
            if (AppHost.texts(list.getChildAt(i)).contains("云测试服务器")) {
                row = i;
            }
        }
        list.getChildAt(row).performClick();
        // The header's right button saves the choice and closes the screen.
        change.findViewById(R.id.btn_header_right).performClick();
        AppHost.settle(500);

        assertTrue(change.isFinishing());
        // The choice is stored as JSON in server.bf under the app's private serverInfo_v4
        // directory, and Gson reads it back into an ApiConfig.
        File serverBf = new File(change.getDir("serverInfo_v4", Context.MODE_PRIVATE), "server.bf");
        ApiConfig saved = new Gson().fromJson(new String(Files.readAllBytes(serverBf.toPath()), StandardCharsets.UTF_8), ApiConfig.class);
        assertEquals("云测试服务器", saved.getName());
        assertEquals("https://api.test.teachapp.example", saved.getApiUrl());
    }
}
