/* The README's start command (not a test): starts the stand-in server, lets Robolectric create the Application from
 * the manifest, launches the launcher activity and follows the app's own navigation, printing each screen it reaches
 * (its class and the texts it shows) and saving a screenshot of it under target/screens/. Where a screen waits for
 * the user, it does what a user would: swipes the guide to its end, taps the introduction, allows the permissions
 * asked for, agrees to the privacy terms, signs in with an account the server holds, closes the advertisement the
 * main screen shows, taps each tab. Three starts: the first (guide, then main), the next (introduction, login, main)
 * and one with a token (main), which ends with the user changing the avatar (me tab, avatar, a photo from the gallery)
 * and logging out (exit, confirm) back to login.
 * Run: mvn -B test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.alvodex.teacher.ui.activity.BAdvertisementActivity;

import com.alvodex.teacher.R;
import com.alvodex.teacher.ui.activity.GuideActivity;
import com.alvodex.teacher.ui.activity.IntroductionActivity;
import com.alvodex.teacher.ui.activity.LoadingActivity;
import com.alvodex.teacher.ui.activity.LoginActivity;
import com.alvodex.teacher.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
    private static final String USER = "teacher01";
    private static final String PASSWORD = "secret01";
    private int screens;

    @Test
    public void run() {
        File[] old = new File("target/screens").listFiles();
        for (File shot : old == null ? new File[0] : old) {
            shot.delete();
        }
        StandInServer server = StandInServer.start();
        try {
            server.addAccount(USER, PASSWORD);
            System.out.println("== stand-in server at " + server.url() + " (account " + USER + ")");
            System.out.println("== Application " + AppHost.startApp(server).getClass().getName() + " started");
            System.out.println("== first start");
            follow(launcher());
            AppHost.leaveApp();
            System.out.println("== next start (the guide has been seen, nobody signed in)");
            follow(launcher());
            AppHost.leaveApp();
            System.out.println("== start with a token (signed in before)");
            Activity last = follow(launcher());
            if (last instanceof MainActivity) {
                System.out.println("== new avatar, log out");
                show(logOut(server, (MainActivity) last));
            }
        } finally {
            server.stop();
        }
    }

    private Activity launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.alvodex.teacher", LoadingActivity.class.getName());
        return AppHost.launch(LoadingActivity.class, intent);
    }

    /** Follows the app from a screen until it goes nowhere new; returns the last screen. */
    private Activity follow(Activity current) {
        Activity caller = null;
        Intent callerIntent = null;
        Activity main = null;
        for (int step = 0; step < 12; step++) {
            show(current);
            if (current instanceof BAdvertisementActivity && main != null) {
                System.out.println("   (user closes the advertisement)");
                current.findViewById(R.id.ib_close).performClick();
                AppHost.settle(300);
                current = main;
                continue;
            }
            Intent next = AppHost.nextStarted();   // the advertisement too (awaitStarted closes it unseen)
            next = next != null ? next : AppHost.awaitStarted(3000);
            if (next == null) {
                next = actAsUser(current);
            }
            if (next == null && current.isFinishing() && caller != null) {
                AppHost.deliverResult(caller, callerIntent, current);
                next = AppHost.awaitStarted(3000);
            }
            if (next == null) {
                return current;
            }
            if (next.getComponent() == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                System.out.println("   (user allows " + AppHost.allowPermissions(current) + ")");
                continue;
            }
            if (current instanceof LoadingActivity && !current.isFinishing()) {
                caller = current;
                callerIntent = next;
            }
            main = current instanceof MainActivity ? current : main;
            current = AppHost.launch(next);
        }
        return current;
    }

    /** What a user does on a screen that waits for them; returns the activity the app then asks for. */
    private Intent actAsUser(Activity screen) {
        if (screen instanceof GuideActivity) {
            ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_guide);
            System.out.println("   (user swipes through the guide)");
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            AppHost.settle(200);
            pager.beginFakeDrag();
            pager.fakeDragBy(-200);
            pager.endFakeDrag();
            return AppHost.awaitStarted(3000);
        }
        if (screen instanceof IntroductionActivity) {
            System.out.println("   (user taps the introduction)");
            screen.findViewById(R.id.rl_introduction).performClick();
            AppHost.settle(300);
            return AppHost.awaitStarted(1000);
        }
        if (screen instanceof LoginActivity) {
            Dialog privacy = ShadowDialog.getLatestDialog();
            if (privacy != null && privacy.isShowing() && privacy.findViewById(R.id.checkBox) != null) {
                System.out.println("   (user agrees to the privacy terms: " + AppHost.texts(privacy.getWindow().getDecorView()) + ")");
                ((CheckBox) privacy.findViewById(R.id.checkBox)).setChecked(true);
                privacy.findViewById(R.id.btn_login).performClick();
                AppHost.settle(300);
            }
            System.out.println("   (user signs in as " + USER + ")");
            ((EditText) screen.findViewById(R.id.et_login_number)).setText(USER);
            ((EditText) screen.findViewById(R.id.et_login_pwd)).setText(PASSWORD);
            screen.findViewById(R.id.btn_login).performClick();
            return AppHost.awaitStarted(5000);
        }
        if (screen instanceof MainActivity) {
            for (int page : new int[]{R.id.rb_c_index_oral, R.id.rb_c_index_course, R.id.rb_c_index_sync}) {
                TextView button = (TextView) screen.findViewById(page);
                System.out.println("   (user taps " + button.getText() + " on the home tab)");
                button.performClick();
                AppHost.settle(800);
                show(screen);
            }
            View tabs = screen.findViewById(R.id.ntb_main);
            for (int tab = 1; tab < 3; tab++) {
                System.out.println("   (user taps tab " + (tab + 1) + ")");
                AppHost.tap(tabs, (tab + 0.5f) * tabs.getWidth() / 3, tabs.getHeight() / 2f);
                AppHost.settle(1000);
                show(screen);
            }
        }
        return null;
    }

    /** Me tab, the avatar (person info), a new avatar picked in the gallery, exit, confirm: the app goes back to login. */
    private Activity logOut(StandInServer server, MainActivity main) {
        View tabs = main.findViewById(R.id.ntb_main);
        System.out.println("   (user taps tab 3, then the avatar)");
        AppHost.tap(tabs, 2.5f * tabs.getWidth() / 3, tabs.getHeight() / 2f);
        AppHost.settle(1000);
        main.findViewById(R.id.ll_avatar).performClick();
        Activity info = AppHost.launch(AppHost.awaitStarted(2000));
        show(info);
        System.out.println("   (user taps the avatar, picks a photo in the gallery and crops it)");
        info.findViewById(R.id.rl_avatar).performClick();
        AppHost.settle(300);
        shadowOf(info.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_local_pic).performClick();
        MeHost.pickFromGallery(info, AppHost.awaitStarted(1000), MeHost.photo(info.getCacheDir(), 120, 90, Color.rgb(40, 120, 220)));
        MeHost.crop(info, AppHost.awaitStarted(1000));
        for (int waited = 0; waited < 8000 && MeHost.figureUrl(server, USER) == null; waited += 100) {
            AppHost.settle(100);
        }
        AppHost.settle(1000);
        System.out.println("   avatar on the server: " + MeHost.figureUrl(server, USER));
        show(info);
        System.out.println("   (user taps 退出登录 and confirms)");
        info.findViewById(R.id.rl_exit).performClick();
        AppHost.settle(500);
        Dialog confirm = ShadowDialog.getLatestDialog();
        System.out.println("   dialog: " + AppHost.texts(confirm.getWindow().getDecorView()));
        View ok = AppHost.withText(confirm.getWindow().getDecorView(), main.getString(R.string.confirm));
        ok.performClick();
        Intent next = AppHost.awaitStarted(3000);
        System.out.println("   main finishing: " + main.isFinishing() + ", person info finishing: " + info.isFinishing());
        return next == null ? info : AppHost.launch(next);
    }

    private void show(Activity screen) {
        screens++;
        File shot = AppHost.screenshot(screen, new File("target/screens",
                String.format("%02d-%s.png", screens, screen.getClass().getSimpleName())));
        System.out.println("SCREEN " + screens + ": " + screen.getClass().getName());
        System.out.println("   texts: " + AppHost.texts(screen));
        System.out.println("   screenshot: " + shot.getPath());
    }
}
