/*
 * Drives the teacher app's Me tab end to end under Robolectric, against a StandInServer that is
 * started once for the whole class. Each test adds its own account, signs in with meTab and opens
 * the person info screen with open. It then works one row and checks two things: what the screens
 * show or toast, and what the server kept. Every test uses a different account name, so the tests
 * can share the one server in any order. The static helpers take the server as a parameter rather
 * than reading the field.
 */
package com.alvodex.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.alvodex.teacher.ui.activity.BAdvertisementDetailActivity;
import cn.alvodex.teacher.util.UserHelper;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.AppHost;
import standin.MeHost;
import standin.StandInServer;

/** The Me tab and the person info it opens: the signed-in teacher, nickname, password, avatar, phone, certification and
 * deleting the account. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MeTabTest {
    /**
     * Shared by every test in the class and kept for the whole run, so an account added by one
     * test stays on the server for the later ones.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // Runs after the last test even when tests fail, so the server never outlives the class.
        server.stop();
    }

    /** Signs in through the login screen and opens the Me tab of main. */
    static MainActivity meTab(StandInServer server, String user, String password) {
        // startApp gets the server before any screen starts. signIn then returns the intent that
        // the login screen asks for, and launch turns that intent into the running MainActivity.
        AppHost.startApp(server);
        MainActivity main = (MainActivity) AppHost.launch(AppHost.signIn(AppHost.loginFromLauncher(), user, password));
        // Permission prompts are answered before any tab is touched.
        AppHost.allowPermissions(main);
        View tabs = main.findViewById(R.id.ntb_main);
        // Taps at two and a half thirds of the bar's width and half its height, the middle of its
        // last third. With a 900 px bar that is x = 750.
        AppHost.tap(tabs, 2.5f * tabs.getWidth() / 3, tabs.getHeight() / 2f);
        // Gives the tab's page a second to load before its rows are used.
        AppHost.settle(1000);
        // Drains every start request queued so far. Without this, the awaitStarted call in open
        // could return a screen asked for before the test's own tap.
        while (AppHost.nextStarted() != null) {
            // screens the home tab asked for on the way (not this part's)
        }
        return main;
    }

    /** Lets time pass until {@code done} holds or {@code millis} have passed. */
    static void settleUntil(BooleanSupplier done, long millis) {
        // Checks done before each 100 ms step, so a condition that already holds costs no waiting.
        // With millis 5000 there are at most 50 steps. When time runs out it returns quietly, so
        // callers assert the condition again afterwards.
        for (long waited = 0; waited < millis && !done.getAsBoolean(); waited += 100) {
            AppHost.settle(100);
        }
    }

    /** Taps a row and starts the screen it asks for. */
    static Activity open(Activity from, int row) {
        // Searches the activity's whole window, from its decor view, for the row.
        return open(from.getWindow().getDecorView(), row);
    }

    /** Taps a row under a view (a tab's page) and starts the screen it asks for. */
    static Activity open(View from, int row) {
        from.findViewById(row).performClick();
        // Waits up to three seconds for the click to ask for a screen, then launches that intent
        // so the caller gets the activity itself.
        Intent next = AppHost.awaitStarted(3000);
        return AppHost.launch(next);
    }

    @Test
    public void personInfoShowsTheSignedInTeacher() {
        // signUp gives the account a nickname, unlike addAccount in the other tests, so the info
        // screen has a name to show besides the email address.
        MeHost.signUp(server, "teacher11@example.com", "Mr Wang", "secret11");
        MainActivity main = meTab(server, "teacher11@example.com", "secret11");
        // ll_avatar is the Me tab row that opens CPersonInfoActivity, as the next assertion
        // checks.
        Activity info = open(main, R.id.ll_avatar);
        assertEquals(CPersonInfoActivity.class, info.getClass());
        // The visible texts serve as the failure message, so a miss shows what the screen did
        // show.
        assertTrue(AppHost.texts(info).toString(), AppHost.texts(info).containsAll(Arrays.asList("Mr Wang", "teacher11@example.com")));
    }

    @Test
    public void nicknameIsSavedOnTheServerAndAnEmptyOneIsRefused() throws Exception {
        server.addAccount("teacher12", "secret12");
        MainActivity main = meTab(server, "teacher12", "secret12");
        Activity info = open(main, R.id.ll_avatar);
        Activity nick = open(info, R.id.rl_change_nickname);
        EditText field = (EditText) nick.findViewById(R.id.et_new_nickname);
        field.setText("");
        nick.findViewById(R.id.btn_header_right).performClick();
        AppHost.settle(300);
        // An empty nickname is refused with the nickname_not_null toast.
        assertEquals(nick.getString(R.string.nickname_not_null), ShadowToast.getTextOfLatestToast());

        Thread.sleep(400);
        field.setText("Ms Lin");
        nick.findViewById(R.id.btn_header_right).performClick();
        // Polls the server's record rather than the screen, for up to five seconds, because the
        // save completes asynchronously. The assert that follows catches a save that never
        // arrived.
        settleUntil(() -> "Ms Lin".equals(MeHost.nickname(server, "teacher12")), 5000);
        assertEquals("Ms Lin", MeHost.nickname(server, "teacher12"));
    }

    @Test
    public void avatarPickedInTheGalleryIsUploadedSavedAndShown() {
        server.addAccount("teacher14", "secret14");
        MainActivity main = meTab(server, "teacher14", "secret14");
        Activity info = open(main, R.id.ll_avatar);
        // The avatar row opens a popup menu rather than a screen, so the menu is found as the
        // application's latest popup window.
        info.findViewById(R.id.rl_avatar).performClick();
        AppHost.settle(300);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_local_pic).performClick();
        Intent gallery = AppHost.awaitStarted(1000);
        // The menu's local picture entry must ask for an ACTION_GET_CONTENT intent within a
        // second.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Answers the gallery intent with a generated 120 by 90 blue photo in the cache directory.
        // The crop the app then asks for is answered with the next started intent.
        MeHost.pickFromGallery(info, gallery, MeHost.photo(info.getCacheDir(), 120, 90, Color.BLUE));
        MeHost.crop(info, AppHost.awaitStarted(1000));
        // Waits up to eight seconds for the upload to give the server a figure URL, then half a
        // second more for the screen to take the new address.
        settleUntil(() -> MeHost.figureUrl(server, "teacher14") != null, 8000);
        AppHost.settle(500);

        String figure = MeHost.figureUrl(server, "teacher14");
        // The address must come from the same server. The user kept by UserHelper must hold the
        // same address as the server.
        assertTrue(String.valueOf(figure), figure != null && figure.startsWith(server.url()));
        assertEquals(figure, UserHelper.getCurrentUser().getFigure_url());
        // the avatar view now loads the new address
        assertTrue(String.valueOf(((SimpleDraweeView) info.findViewById(R.id.iv_person_avatar)).getController()).contains(figure));
    }

    @Test
    public void newPasswordSignsInAndAMismatchIsRefused() throws Exception {
        server.addAccount("teacher13", "secret13");
        MainActivity main = meTab(server, "teacher13", "secret13");
        Activity info = open(main, R.id.ll_avatar);
        Activity pw = open(info, R.id.rl_change_password);
        for (int field : new int[] {R.id.et_original_psw, R.id.et_new_psw, R.id.et_re_enter_newpsw}) {   // the passwords are hidden
            assertTrue(((EditText) pw.findViewById(field)).getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        ((EditText) pw.findViewById(R.id.et_original_psw)).setText("secret13");
        ((EditText) pw.findViewById(R.id.et_new_psw)).setText("better13");
        ((EditText) pw.findViewById(R.id.et_re_enter_newpsw)).setText("other13");
        // The confirmation, other13, differs from the new password, better13, so the tap only
        // toasts new_pwd_notmatch_confirm_pwd.
        pw.findViewById(R.id.btn_header_right).performClick();
        AppHost.settle(300);
        assertEquals(pw.getString(R.string.new_pwd_notmatch_confirm_pwd), ShadowToast.getTextOfLatestToast());

        Thread.sleep(600);
        ((EditText) pw.findViewById(R.id.et_re_enter_newpsw)).setText("better13");
        pw.findViewById(R.id.btn_header_right).performClick();
        // A successful change finishes the screen, so the test waits up to five seconds for that.
        settleUntil(pw::isFinishing, 5000);
        assertTrue(pw.isFinishing());
        // A fresh login screen signs in with the new password. The intent it returns names
        // MainActivity only if the server accepted the password.
        Activity login = AppHost.launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        assertEquals(MainActivity.class.getName(), AppHost.signIn(login, "teacher13", "better13").getComponent().getClassName());
    }

    @Test
    public void phoneIsBoundWithTheSentCodeAndChangedAfterTheOldOneIsVerified() throws Exception {
        server.addAccount("teacher15", "secret15");
        MainActivity main = meTab(server, "teacher15", "secret15");
        Activity info = open(main, R.id.ll_avatar);
        Activity bind = open(info, R.id.rl_bind_phone);
        // With no phone bound yet, the row opens BindPhoneActivity.
        assertEquals(BindPhoneActivity.class, bind.getClass());
        EditText phone = (EditText) bind.findViewById(R.id.et_phonenum);
        // Ten digits, one short of the eleven used next, so asking for a code is refused with
        // phone_num_error.
        phone.setText("1381234567");
        bind.findViewById(R.id.tv_resend_code).performClick();
        AppHost.settle(300);
        assertEquals(bind.getString(R.string.phone_num_error), ShadowToast.getTextOfLatestToast());

        Thread.sleep(600);
        phone.setText("13812345678");
        bind.findViewById(R.id.tv_resend_code).performClick();
        // Gives the code request 1.5 s to reach the server, whose sentCode for this number is then
        // typed into the code field.
        AppHost.settle(1500);
        ((EditText) bind.findViewById(R.id.et_verificaiton_code)).setText(server.sentCode("13812345678"));
        bind.findViewById(R.id.tv_ok).performClick();
        settleUntil(bind::isFinishing, 5000);
        // The server now holds the number for the account, and the bind screen is finishing.
        assertEquals("13812345678", MeHost.mobile(server, "teacher15"));
        assertTrue(bind.isFinishing());

        Thread.sleep(600);
        Activity bound = open(info, R.id.rl_bind_phone);
        assertEquals(HaveBindPhoneActivity.class, bound.getClass());
        // The bound number shows masked, keeping the first three and last four digits: 13812345678
        // becomes 138****5678.
        assertTrue(AppHost.texts(bound).contains("138****5678"));
        Activity verify = open(bound, R.id.tv_change_phone_num);
        EditText old = (EditText) verify.findViewById(R.id.et_phonenum);
        old.setText("13900000000");
        verify.findViewById(R.id.btn_ok).performClick();
        AppHost.settle(1500);
        // A number other than the bound one is refused with the wrong_old_phone toast.
        assertEquals(verify.getString(R.string.wrong_old_phone), ShadowToast.getTextOfLatestToast());
        Thread.sleep(600);
        old.setText("13812345678");
        verify.findViewById(R.id.btn_ok).performClick();
        Intent next = AppHost.awaitStarted(2000);
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        // The right old number starts BindPhoneActivity again with change_phone set to true. The
        // intent is only checked, not launched.
        assertTrue(next.getExtras().getBoolean("change_phone"));
    }

    @Test
    public void deletingTheAccountRemovesItOnTheServerAndReturnsToLogin() {
        server.addAccount("teacher16", "secret16");
        MainActivity main = meTab(server, "teacher16", "secret16");
        Activity info = open(main, R.id.ll_avatar);
        // This button asks for confirmation in a dialog, whose confirm button is found by its
        // text.
        info.findViewById(R.id.tv_written_off).performClick();
        AppHost.settle(800);
        AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), info.getString(R.string.confirm)).performClick();

        // Confirming starts LoginActivity, removes the account from the server and finishes the
        // MainActivity that meTab returned.
        assertEquals(LoginActivity.class.getName(), AppHost.awaitStarted(3000).getComponent().getClassName());
        assertFalse(server.hasAccount("teacher16"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void certificationFormAndPhotoAreSentAndPersonInfoShowsTheStateKept() throws Exception {
        server.addAccount("teacher17", "secret17");
        MainActivity main = meTab(server, "teacher17", "secret17");
        Activity info = open(main, R.id.ll_avatar);
        // not certified yet: the row opens the notice page
        info.findViewById(R.id.rl_authentication).performClick();
        // Without certification, the tap asks for BAdvertisementDetailActivity within two seconds.
        Intent notice = AppHost.awaitStarted(2000);
        assertEquals(BAdvertisementDetailActivity.class.getName(), notice.getComponent().getClassName());

        // the certification screens, as the bookshelf opens them
        Activity auth = AppHost.launch(AuthenticationActivity.class, new Intent(info, AuthenticationActivity.class));
        // tv_authentication opens AuthenticationLicenseActivity. The test only checks its class
        // and goes on with auth.
        assertEquals(AuthenticationLicenseActivity.class, open(auth, R.id.tv_authentication).getClass());
        auth.findViewById(R.id.iv_authentication_photo).performClick();
        AppHost.settle(300);
        // The photo view opens a popup, and its camera entry is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_camera).performClick();
        // Answers the camera intent with a 160 by 120 green photo, then answers the crop. After
        // the crop the app starts AuthenticationInfoActivity, the form.
        MeHost.takePhoto(auth, AppHost.awaitStarted(1000), 160, 120, Color.GREEN);
        MeHost.crop(auth, AppHost.awaitStarted(1000));
        Activity form = AppHost.launch(AppHost.awaitStarted(1000));
        assertEquals(AuthenticationInfoActivity.class, form.getClass());

        form.findViewById(R.id.btn_header_right).performClick();
        AppHost.settle(300);
        // Saving with no school name is refused with the school_name_not_null toast.
        assertEquals(form.getString(R.string.school_name_not_null), ShadowToast.getTextOfLatestToast());
        Thread.sleep(400);
        ((EditText) form.findViewById(R.id.et_authentication_school)).setText("第二实验小学");
        form.findViewById(R.id.btn_header_right).performClick();
        // Waits up to eight seconds for the form to finish, since both the photo and the form must
        // reach the server.
        settleUntil(form::isFinishing, 8000);
        // The server's record for the account: status VERIFY_WAIT, the school as typed, and a
        // picture address on the same server.
        Map<String, Object> sent = MeHost.certification(server, "teacher17");
        assertEquals("VERIFY_WAIT", sent.get("status"));
        assertEquals("第二实验小学", sent.get("school"));
        assertTrue(String.valueOf(sent.get("img_url")).startsWith(server.url()));
        assertTrue(form.isFinishing());

        info.findViewById(R.id.rl_authentication).performClick();
        AppHost.settle(1500);
        // While the request waits, the row no longer opens the notice page; it toasts the msg the
        // server keeps for this state.
        assertEquals(sent.get("msg"), ShadowToast.getTextOfLatestToast());
    }
}
