/* The host's part for the start runner and the tests (not the app's code): points the app at the stand-in server through
 * server.bf before Robolectric creates the Application from the manifest (and sets the device's HTTP proxy to it, so the
 * storage hosts the code names reach it too), lets time pass on the main looper while the
 * app's background work runs, delivers started activities and their results as Android would, and reads what a screen
 * shows (its texts and a screenshot); signs a user in from the login screen as the tests do. It uses only Robolectric's
 * and Android's public API. */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.alvodex.teacher.ui.activity.BAdvertisementActivity;

import com.alvodex.teacher.R;
import com.alvodex.teacher.ui.activity.LoadingActivity;
import com.alvodex.teacher.ui.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Drives the app under Robolectric for the tests. startApp must run first, because it writes
 * server.bf and the proxy properties before the Application is created, and it resets the static
 * service maps that settle then works on. settle is the step nearly every action ends with: each
 * 50 ms slice starts queued services, tears down finishing activities from the shared activities
 * list, and idles the main looper. launch, awaitStarted and signIn chain these into the login
 * flow, while texts, withText, layout, screenshot and tapShown read and touch the laid-out view
 * tree.
 */
public final class AppHost {
    private static final String PACKAGE = "com.alvodex.teacher";
    private static final Map<String, Service> services = new HashMap<>();
    /** The services of the manifest, and those of them the app binds to (the system keeps these when they stop themselves). */
    private static final Set<String> declared = new HashSet<>();
    private static final Set<String> bound = new HashSet<>();
    private static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private static int startId;

    private AppHost() {
    }

    /** Writes the server setting where the app reads it and sets the device's HTTP proxy to the server (local addresses
     * stay direct: the JVM's default http.nonProxyHosts), sets up the device's playback, microphone and storage, then
     * lets Robolectric create the Application (lazily loaded). */
    public static Application startApp(StandInServer server) {
        java.net.URI proxy = java.net.URI.create(server.url());
        System.setProperty("http.proxyHost", proxy.getHost());
        System.setProperty("http.proxyPort", String.valueOf(proxy.getPort()));
        try {
            Path dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists(PACKAGE + "-dataDir");
            Path serverBf = dataDir.resolve("app_serverInfo_v4").resolve("server.bf");
            Files.createDirectories(serverBf.getParent());
            Files.write(serverBf, server.serverBf().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        PlayerHost.playMedia();
        // The microphone gives silence as a device does, in real time: a read of n samples takes n / rate.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
                try {
                    Thread.sleep(1000L * size / record.getFormat().getFrameSizeInBytes() / record.getSampleRate());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        reportStorage();
        services.clear();
        declared.clear();
        bound.clear();
        try {
            // Android creates a service and calls onBind only when a client binds to it or starts
            // it. Here, unlike Android, every service the manifest declares is created at start
            // and asked for its binder at once. Each one that returns a binder counts as bound
            // from then on, whether or not the app ever binds to it, so it is never destroyed
            // after stopping itself.
            for (ServiceInfo info : app.getPackageManager().getPackageInfo(PACKAGE, PackageManager.GET_SERVICES).services) {
                declared.add(info.name);
                Service service = service(info.name);
                Intent intent = new Intent().setClassName(PACKAGE, info.name);
                IBinder binder = service.onBind(intent);
                if (binder != null) {
                    bound.add(info.name);
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(PACKAGE, info.name), binder);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The connectivity state is a sticky broadcast: a receiver registered for it gets it at once.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(500);
        return app;
    }

    /** The running instance of a service of the manifest, created as the system creates it on first use. */
    @SuppressWarnings("unchecked")
    private static Service service(String name) {
        Service service = services.get(name);
        if (service == null) {
            try {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name)).create().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(name, service);
        }
        return service;
    }

    /** Runs the services the app started since the last call, as the system does: one that stopped itself and is not
     * bound was destroyed, and a later start creates a new instance. */
    private static void runStartedServices() {
        for (Iterator<Map.Entry<String, Service>> it = services.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Service> running = it.next();
            if (shadowOf(running.getValue()).isStoppedBySelf() && !bound.contains(running.getKey())) {
                it.remove();
                running.getValue().onDestroy();
            }
        }
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() != null && declared.contains(intent.getComponent().getClassName())) {
                service(intent.getComponent().getClassName()).onStartCommand(intent, 0, ++startId);
            }
        }
    }

    /** Lets about {@code millis} of time pass: the main looper's clock moves on while background threads work. */
    public static void settle(long millis) {
        long steps = Math.max(1, millis / 50);
        for (long i = 0; i < steps; i++) {
            runStartedServices();
            destroyFinished();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an activity as the system does for an intent: created, started, resumed and shown. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        settle(300);
        return controller.get();
    }

    /** Tears down the activities that have finished (paused, stopped, destroyed), as the system does. */
    private static void destroyFinished() {
        for (Iterator<ActivityController<? extends Activity>> it = activities.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                it.remove();
                controller.pause().stop().destroy();
            }
        }
    }

    /** The user leaves the app and the system ends it: every activity is torn down, pending starts are dropped. */
    public static void leaveApp() {
        for (ActivityController<? extends Activity> controller : activities) {
            controller.pause().stop().destroy();
        }
        activities.clear();
        while (nextStarted() != null) {
            // dropped with the app
        }
        settle(300);
    }

    /** The user allows what the permission dialog asks for: granted, and the result handed to the activity. */
    public static List<String> allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return new ArrayList<>();
        }
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle(100);
        return Arrays.asList(request.requestedPermissions);
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits up to {@code millis} for the app to ask for a new activity. The advertisement the main screen shows over
     * itself the user closes on the way (nextStarted hands it out as it is). */
    public static Intent awaitStarted(long millis) {
        for (long waited = 0; waited <= millis; waited += 100) {
            Intent next = nextStarted();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(BAdvertisementActivity.class.getName())) {
                launch(next).findViewById(R.id.ib_close).performClick();
                settle(300);
            } else if (next != null) {
                return next;
            }
            settle(100);
        }
        return null;
    }

    /** Starts the app with the server and opens the login screen, the privacy terms agreed to. */
    public static Activity loginScreen(StandInServer server) {
        startApp(server);
        return agreePrivacy(launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)));
    }

    /** Opens the started app from the launcher as a user who has seen the guide and the introduction before: the login
     * screen it leads to, the privacy terms agreed to. */
    public static Activity loginFromLauncher() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isFirstIn", false).putBoolean("new_version361", false).commit();
        launch(LoadingActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(PACKAGE, LoadingActivity.class.getName()));
        return agreePrivacy(launch(awaitStarted(3000)));
    }

    /** The user agrees to the privacy terms when the login screen asks. */
    private static Activity agreePrivacy(Activity login) {
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing() && privacy.findViewById(R.id.checkBox) != null) {
            ((CheckBox) privacy.findViewById(R.id.checkBox)).setChecked(true);
            privacy.findViewById(R.id.btn_login).performClick();
            settle(300);
        }
        return login;
    }

    /** The user types the name and password on the login screen and signs in: the intent the app then started (main's,
     * when the server let the user in), or null. */
    public static Intent signIn(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_login_number)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return awaitStarted(5000);
    }

    /** Starts the app with the server and signs in from the login screen: the intent the app then started, or null. */
    public static Intent signIn(StandInServer server, String user, String password) {
        return signIn(loginScreen(server), user, password);
    }

    /** Starts the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the result of a finished activity to the one that started it for a result, as the system does. */
    public static void deliverResult(Activity caller, Intent started, Activity finished) {
        ShadowActivity done = shadowOf(finished);
        // Android hands the result back on its own when the started activity finishes. Here the
        // caller receives nothing until a test calls deliverResult with the finished activity.
        shadowOf(caller).receiveResult(started, done.getResultCode(), done.getResultIntent());
        settle(300);
    }

    /** The texts the screen shows: every shown TextView's text (an empty field shows its hint). */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown under a view (a dialog's window, for one). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            if ((shown == null || shown.length() == 0) && view instanceof EditText) {
                shown = text.getHint();
            }
            if (shown != null && shown.toString().trim().length() > 0) {
                out.add(shown.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Measures and lays out the screen as the window would (default 480 x 800). */
    public static View layout(Activity activity) {
        return layoutWindow(activity.getWindow().getDecorView(), 480, 800);
    }

    /** Measures and lays out a window's root at its size, or at the given one while it has none. */
    private static View layoutWindow(View root, int defaultWidth, int defaultHeight) {
        int width = root.getWidth() > 0 ? root.getWidth() : defaultWidth;
        int height = root.getHeight() > 0 ? root.getHeight() : defaultHeight;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        return root;
    }

    /** Draws the screen into a PNG file: a first frame starts what fades in (Fresco's images), the frame after it is saved. */
    public static File screenshot(Activity activity, File file) {
        View root = layout(activity);
        int width = root.getWidth();
        int height = root.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        for (int frame = 0; frame < 25; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        root = layout(activity);
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** The shown view under {@code view} whose text is {@code text}, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger taps the view at (x, y). */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger taps the control where it shows on its screen (or dialog); fails when it is hidden, or when its centre
     * lies outside what its parents and the window show (0 px, below the screen, off its sides, or clipped by a
     * scrolling parent: the test scrolls to it first, as a user does). */
    public static void tapShown(View control) {
        android.util.DisplayMetrics display = control.getResources().getDisplayMetrics();
        View root = layoutWindow(control.getRootView(), display.widthPixels, display.heightPixels);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        android.graphics.Rect shown = new android.graphics.Rect();
        if (!control.isShown() || !control.getGlobalVisibleRect(shown) || !shown.contains((int) x, (int) y)) {
            throw new AssertionError("not shown on the screen: " + control);
        }
        tap(root, x, y);
        settle(300);
    }

    // part: me

    // part: home

    /** The device's storage as StatFs reports it: the free space of the host's disk where the app keeps its files
     * (Robolectric's StatFs knows no path until it is told, and reports it empty). */
    private static void reportStorage() {
        java.io.File external = android.os.Environment.getExternalStorageDirectory();
        java.io.File disk = RuntimeEnvironment.getApplication().getFilesDir();
        int blocks = (int) Math.min(Integer.MAX_VALUE, disk.getTotalSpace() / 4096);
        int free = (int) Math.min(Integer.MAX_VALUE, disk.getUsableSpace() / 4096);
        org.robolectric.shadows.ShadowStatFs.registerStats(external, blocks, free, free);
    }

    // part: player

    // part: homework

    /** The page in a WebView calls a method of the object the app gave it under {@code name} (addJavascriptInterface). */
    public static void callFromPage(android.webkit.WebView web, String name, String method) {
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        try {
            java.lang.reflect.Method m = bridge.getClass().getMethod(method);
            m.setAccessible(true);
            m.invoke(bridge);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle(300);
    }

    // part: class

    // part: online

}
