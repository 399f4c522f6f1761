/* The host's part for the home tab's tests (not the app's code): signs a teacher in as a user would and reads what
 * the stand-in server holds for the home tab. */
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alvodex.teacher.R;
import com.alvodex.teacher.ui.activity.LoginActivity;
import com.alvodex.teacher.ui.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public final class HomeHost {
    private HomeHost() {
    }

    /** Starts the app, signs in on the login screen (agreeing to the privacy terms) and opens the main screen the app then asks for. */
    public static MainActivity signIn(StandInServer server, String user, String password) {
        AppHost.startApp(server);
        AppHost.reportStorage();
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
        MainActivity main = (MainActivity) AppHost.launch(AppHost.awaitStarted(5000));
        AppHost.settle(2000);
        return main;
    }

    /** The oral-test city the server holds for the teacher, or null. */
    public static String area(StandInServer server, String username) {
        return HomeApi.of(server).area(username);
    }

    /** The MD5 names of a lesson's resource files, as the server lists them. */
    public static java.util.List<String> lessonResources(StandInServer server, String courseId) {
        return HomeApi.of(server).resources(courseId);
    }

    /** From now on the server sends other bytes for the lesson's file named by md5 (it is damaged on the way). */
    public static void damage(StandInServer server, String courseId, String md5) {
        HomeApi.of(server).damage(courseId, md5);
    }
}
