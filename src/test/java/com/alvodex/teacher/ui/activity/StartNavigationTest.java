/*
 * Checks which screen LoadingActivity opens next, depending on the default shared preferences
 * isFirstIn, new_version361 and access_token. Each test starts the app against the shared server
 * with AppHost.startApp, sets the preferences, launches the loading screen, and reads the next
 * intent the app starts. The screens after that are launched by hand, and where the loading screen
 * waits for one of them, its result is delivered back.
 */
package com.alvodex.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import com.alvodex.teacher.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import standin.AppHost;
import standin.StandInServer;

/** Where the launcher leads: the guide on a first run, the introduction once and then login without a token, main with one. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartNavigationTest {
    /**
     * Shared by the three tests; none of them adds an account, so only the start-up requests reach
     * it.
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

    private static Intent fromLauncher() {
        // Launches the loading screen as the home-screen icon would, with ACTION_MAIN,
        // CATEGORY_LAUNCHER and the explicit class, then waits up to 3 s for the screen it opens
        // next.
        AppHost.launch(LoadingActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.alvodex.teacher", LoadingActivity.class.getName()));
        return AppHost.awaitStarted(3000);
    }

    @Test
    public void firstRunShowsTheGuideThenMain() {
        AppHost.startApp(server);
        Intent guide = fromLauncher();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        ViewPager pager = (ViewPager) AppHost.launch(guide).findViewById(R.id.vp_guide);
        // Jumps to the last guide page without animation; only a drag past that page leaves the
        // guide.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        AppHost.settle(200);
        pager.beginFakeDrag();
        // A fake drag of 200 px to the left goes beyond the last page, which is what opens the
        // main screen.
        pager.fakeDragBy(-200);
        pager.endFakeDrag();

        Intent main = AppHost.awaitStarted(3000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("is_first", false));
        // The guide clears isFirstIn, so the next start does not show it again.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("isFirstIn", true));
    }

    @Test
    public void withoutTokenTheIntroductionShowsOnceThenLogin() {
        AppHost.startApp(server);
        // With isFirstIn false the guide is skipped, and with no access_token set the introduction
        // comes first.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isFirstIn", false).commit();
        Activity loading = AppHost.launch(LoadingActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class));
        Intent introduction = AppHost.awaitStarted(3000);
        assertEquals(IntroductionActivity.class.getName(), introduction.getComponent().getClassName());

        Activity shown = AppHost.launch(introduction);
        shown.findViewById(R.id.rl_introduction).performClick();
        AppHost.settle(300);
        assertTrue(shown.isFinishing());
        // The loading screen waits for the introduction's result, and only then opens the login
        // screen.
        AppHost.deliverResult(loading, introduction, shown);
        assertEquals(LoginActivity.class.getName(), AppHost.awaitStarted(3000).getComponent().getClassName());

        AppHost.leaveApp();
        // After the app is left and started again, the introduction is not shown a second time and
        // login comes straight away.
        assertEquals(LoginActivity.class.getName(), fromLauncher().getComponent().getClassName());
    }

    @Test
    public void withTokenTheLauncherGoesToMain() {
        AppHost.startApp(server);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isFirstIn", false).putBoolean("new_version361", false).putString("access_token", "t").commit();
        Intent next = fromLauncher();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
