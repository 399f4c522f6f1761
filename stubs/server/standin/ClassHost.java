/* The host's part for the class tab and chat (not the app's code): loads the class page as the WebView would, calls the page's bridge as the page's
 * script would (no JavaScript runs under Robolectric), acts for other accounts (friend requests and answers, chat messages from their own devices),
 * stands for the device (the microphone, the media library's videos, another app coming to the front), reads the badge the tab bar draws, and reads
 * what the server then holds. */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.easemob.chat.EMChatService;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Static helpers with no state of their own: account actions go through the server's ClassApi
 * part, while the page, the bridge, the recorder and the tab bar are reached through the WebView's
 * shadow or private fields by reflection. A renamed field or a missing bridge method therefore
 * fails at run time, with IllegalStateException or IllegalArgumentException.
 */
public final class ClassHost {
    private ClassHost() {
    }

    private static ClassApi part(StandInServer server) {
        return server.part(ClassApi.class);
    }

    /** Fetches the page the WebView was last asked to load, as the WebView would, and tells its client the page finished; answers the page's HTML. */
    public static String loadPage(WebView web) throws IOException {
        String url = shadowOf(web).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int status = connection.getResponseCode();
        String html;
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            html = new String(StandInServer.readAll(in), StandardCharsets.UTF_8);
        }
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        AppHost.settle(200);
        return html;
    }

    /** The page's script calls {@code window.android.<method>(args)}, the bridge the app added under that name. */
    public static void callPage(WebView web, String method, Object... args) {
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    m.invoke(bridge, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                AppHost.settle(500);
                return;
            }
        }
        throw new IllegalArgumentException("the bridge has no " + method);
    }

    /** One teacher asks another for friendship from their own device. */
    public static void requestFriend(StandInServer server, String from, String to, String message) {
        part(server).requestFriend(from, to, message);
    }

    /** The asked teacher answers a friend request from their own device. */
    public static void answerFriend(StandInServer server, String who, String from, boolean accept) {
        part(server).answerFriend(who, from, accept);
    }

    /** Two teachers who are friends already. */
    public static void befriend(StandInServer server, String a, String b) {
        part(server).befriend(a, b);
    }

    /**
     * The microphone while the chat's voice button is held: writes {@code seconds} of sound (AMR frames) into the file the
     * screen's recorder records into, as the microphone would, then lets that time pass.
     */
    public static void speak(android.app.Activity chat, int seconds) {
        try {
            java.lang.reflect.Field field = chat.getClass().getDeclaredField("voiceRecorder");
            field.setAccessible(true);
            com.easemob.util.VoiceRecorder recorder = (com.easemob.util.VoiceRecorder) field.get(chat);
            byte[] amr = new byte[6 + 32 * 50 * seconds];
            System.arraycopy("#!AMR\n".getBytes(StandardCharsets.US_ASCII), 0, amr, 0, 6);
            java.nio.file.Files.write(new java.io.File(recorder.getVoiceFilePath()).toPath(), amr);
            Thread.sleep(seconds * 1000L + 100);
        } catch (ReflectiveOperationException | IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<String> friendsOf(StandInServer server, String username) {
        return part(server).friendsOf(username);
    }

    public static List<String> openNotifications(StandInServer server, String username) {
        return part(server).openNotifications(username);
    }

    /** The device's media library holds one video (a file of that length in ms): what the system's media store lists. */
    public static void deviceVideo(java.io.File video, int durationMs) {
        android.content.ContentProvider media = new android.content.ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
                // This query ignores the uri, the selection, its arguments and the sort order and
                // always answers exactly one row, unlike the platform's media store, which filters
                // and orders by them. Columns other than data, display name and duration come back
                // null.
                android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case android.provider.MediaStore.Video.Media.DATA:
                            row[i] = video.getAbsolutePath();
                            break;
                        case android.provider.MediaStore.Video.Media.DISPLAY_NAME:
                            row[i] = video.getName();
                            break;
                        case android.provider.MediaStore.Video.Media.DURATION:
                            row[i] = durationMs;
                            break;
                        default:
                            row[i] = null;
                    }
                }
                cursor.addRow(row);
                return cursor;
            }

            @Override
            public String getType(android.net.Uri uri) {
                return "video/mp4";
            }

            @Override
            public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
                // Nothing is stored: insert always gives null, and delete and update always report
                // 0 rows, unlike the platform's media store, which keeps and changes its entries.
                return null;
            }

            @Override
            public int delete(android.net.Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
                return 0;
            }
        };
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY, media);
    }

    /** The user switches to another app: this app's process is no longer in the foreground (the screen stays as it was). */
    public static void leaveForAnotherApp(android.app.Activity activity) {
        android.app.ActivityManager manager = (android.app.ActivityManager) activity.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
                activity.getPackageName(), android.os.Process.myPid(), new String[]{activity.getPackageName()});
        process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(manager).setProcesses(java.util.Collections.singletonList(process));
    }

    /** A chat text from another account's own device to {@code to}. */
    public static void chatFrom(String from, String to, String text) {
        EMChatService.sendText(from, to, text);
        AppHost.settle(300);
    }

    /** The badge the tab bar shows on the tab at {@code index} (null when none): the text its tab model is drawn with. */
    public static String badge(View tabBar, int index) {
        try {
            java.lang.reflect.Field models = tabBar.getClass().getDeclaredField("models");
            models.setAccessible(true);
            Object model = ((List<?>) models.get(tabBar)).get(index);
            java.lang.reflect.Field shown = model.getClass().getDeclaredField("badgeShown");
            java.lang.reflect.Field title = model.getClass().getDeclaredField("badgeTitle");
            shown.setAccessible(true);
            title.setAccessible(true);
            return (Boolean) shown.get(model) ? (String) title.get(model) : null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
