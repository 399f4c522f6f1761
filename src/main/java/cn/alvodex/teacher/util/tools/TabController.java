/*
 * Watches every activity of the application through lifecycle callbacks and turns the count of
 * started activities into foreground and background events. start registers the callbacks and
 * counts the host activity as already started. Each start adds one to the count and each stop
 * takes one away, so the listener is called when the count moves from 0 to 1 and back from 1 to 0.
 * The host's onDestroy unregisters the callbacks, after which start may be called again.
 */
package cn.alvodex.teacher.util.tools;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells the main screen when the app comes to the foreground (onActive) and when it goes to the
 * background (onInactive), by counting the app's started activities.
 */
public class TabController implements Application.ActivityLifecycleCallbacks {

    /**
     * Both callbacks run on the thread that delivers activity lifecycle calls, which is the main
     * thread.
     */
    public interface Listener {
        void onActive();

        void onInactive();
    }

    private final Activity activity;
    private Listener listener;
    /**
     * Number of started and not yet stopped activities of the whole app; it is never allowed below
     * zero.
     */
    private int startedCount;
    /**
     * Guards against registering the same callbacks twice.
     */
    private boolean started = false;

    public TabController(Activity activity) {
        this.activity = activity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts watching; the host activity counts as started. A second call does nothing.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        // Set to 1 because the host is normally already started when start is called, and its
        // onActivityStarted has already run before registration. Calling start before the host
        // starts would count it twice.
        startedCount = 1;
        // From here on, every activity of the app, not only the host, changes the count.
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity a) {
        // Only the move from 0 to 1 fires onActive. Switching between two activities starts the
        // next one before the last stops, so the count goes 1, 2, 1 and no event fires.
        if (startedCount++ == 0 && listener != null) {
            listener.onActive();
        }
    }

    @Override
    public void onActivityStopped(Activity a) {
        // The first check keeps an extra stop, for example one from an activity started before
        // registration, from taking the count below zero.
        if (startedCount > 0 && --startedCount == 0 && listener != null) {
            listener.onInactive();
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    /**
     * The host activity's own end stops the watching.
     */
    @Override
    public void onActivityDestroyed(Activity a) {
        // Other activities being destroyed do not end the watching; only the host does.
        if (a == activity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            started = false;
        }
    }
}
