/* The host's part for the home tab's tests (not the app's code): signs a teacher in as a user would and reads what
 * the stand-in server holds for the home tab. */
package standin;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alvodex.teacher.ui.activity.MainActivity;

public final class HomeHost {
    private HomeHost() {
    }

    /**
     * Starts the app from the launcher as a teacher who has seen the guide and the introduction before, signs in on
     * the login screen (agreeing to the privacy terms) and opens the main screen the app then asks for.
     */
    public static MainActivity signIn(StandInServer server, String user, String password) {
        AppHost.startApp(server);
        MainActivity main = (MainActivity) AppHost.launch(AppHost.signIn(AppHost.loginFromLauncher(), user, password));
        AppHost.settle(2000);
        return main;
    }

    /** The oral-test city the server holds for the teacher, or null. */
    public static String area(StandInServer server, String username) {
        return server.part(HomeApi.class).area(username);
    }

    /** The teacher picked the oral page's city before. */
    public static void pickArea(StandInServer server, String username, String area) {
        server.part(HomeApi.class).pickArea(username, area);
    }

    /** The MD5 names of a lesson's resource files, as the server lists them. */
    public static java.util.List<String> lessonResources(StandInServer server, String courseId) {
        return server.part(PlayerApi.class).resources(courseId);
    }

    /** From now on the server sends other bytes for the lesson's file named by md5 (it is damaged on the way). */
    public static void damage(StandInServer server, String courseId, String md5) {
        server.part(PlayerApi.class).damage(courseId, md5);
    }

    /** The first RecyclerView in the view's tree. */
    public static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row that shows the text and opens the screen the app then starts. */
    public static Activity tapRow(Activity screen, RecyclerView rows, String text) {
        AppHost.layout(screen);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppHost.withText(rows.getChildAt(i), text) != null) {
                rows.getChildAt(i).performClick();
                return AppHost.launch(AppHost.awaitStarted(2000));
            }
        }
        throw new AssertionError("no row shows " + text + ": " + AppHost.texts(rows));
    }
}
