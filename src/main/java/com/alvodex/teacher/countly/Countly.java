/*
 * Singleton front for usage statistics. init gives one CountlyStore to both the connection queue
 * and a new event queue. onStart and onStop count visible activities: the first start opens a
 * session, and the last stop flushes events and closes the session with its length. Every method
 * that touches state is synchronized on the one instance, so counting, recording and flushing
 * never interleave.
 */
package com.alvodex.teacher.countly;

import android.content.Context;
import android.provider.Settings;

import java.util.Map;

/**
 * 统计入口: records events into the store and hands them, in batches of ten or on sendEvents, to
 * the connection queue, which posts them to the message queues. onStart/onStop mark a session.
 */
public class Countly {

    /** Events are handed on once this many are waiting. */
    private static final int EVENT_QUEUE_SIZE_THRESHOLD = 10;

    /** Mode of the push token session. */
    public enum CountlyMessagingMode {
        TEST,
        PRODUCTION
    }

    /**
     * Created when the class loads, so sharedInstance never returns null.
     */
    private static final Countly INSTANCE = new Countly();

    private final ConnectionQueue connectionQueue_ = new ConnectionQueue();
    /**
     * Null until init; being set is the initialized flag that every other method checks.
     */
    private EventQueue eventQueue_;
    /**
     * Starts minus stops; 0 means no session is open.
     */
    private int activityCount_;
    /**
     * A System.nanoTime reading, meaningful only as the start of a difference.
     */
    private long prevSessionDurationStartTime_;

    public static Countly sharedInstance() {
        return INSTANCE;
    }

    /** Seconds since the epoch. */
    public static int currentTimestamp() {
        // Millis are divided and then cast, so the fraction is dropped: 1500 ms gives 1.
        return (int) (System.currentTimeMillis() / 1000L);
    }

    public synchronized void init(Context context, String serverURL, String appKey) {
        if (context == null) {
            throw new IllegalArgumentException("valid context is required");
        }
        // A repeated init is ignored, so a later call can't change the server URL or app key; the
        // null-context check above still runs first.
        if (eventQueue_ != null) {
            return;
        }
        CountlyStore store = new CountlyStore(context);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        connectionQueue_.setServerURL(serverURL);
        connectionQueue_.setAppKey(appKey);
        connectionQueue_.setCountlyStore(store);
        connectionQueue_.setDeviceId(new DeviceId(androidId));
        // Assigned last, so isInitialized turns true only after the connection queue is fully set.
        eventQueue_ = new EventQueue(store);
    }

    public synchronized boolean isInitialized() {
        return eventQueue_ != null;
    }

    /** An activity came to the front; the first one begins the session. */
    public synchronized void onStart() {
        if (eventQueue_ == null) {
            throw new IllegalStateException("init must be called before onStart");
        }
        activityCount_++;
        // Only the first of overlapping starts opens a session: two activities started gives a
        // count of 2 and one session.
        if (activityCount_ == 1) {
            prevSessionDurationStartTime_ = System.nanoTime();
            connectionQueue_.beginSession();
        }
    }

    /** An activity left the front; when none is left the events are sent and the session ends. */
    public synchronized void onStop() {
        if (eventQueue_ == null) {
            throw new IllegalStateException("init must be called before onStop");
        }
        if (activityCount_ == 0) {
            throw new IllegalStateException("must call onStart before onStop");
        }
        activityCount_--;
        if (activityCount_ == 0) {
            // Flushing first sends the session's last events before its end.
            sendEvents();
            // Nanoseconds are divided down to whole seconds, truncated: a session of 90.7 s
            // reports 90.
            connectionQueue_.endSession((int) ((System.nanoTime() - prevSessionDurationStartTime_) / 1000000000L));
        }
    }

    public synchronized void recordEvent(String key, Map<String, String> segmentation, int count) {
        if (eventQueue_ == null) {
            throw new IllegalStateException("Countly.sharedInstance().init must be called before recordEvent");
        }
        // Rejects a null or empty key before anything is queued.
        if (key == null || key.length() == 0) {
            throw new IllegalArgumentException("Valid Countly event key is required");
        }
        eventQueue_.recordEvent(key, segmentation, count, 0);
        // Checked after every record, so the tenth waiting event triggers the flush.
        if (eventQueue_.size() >= EVENT_QUEUE_SIZE_THRESHOLD) {
            sendEvents();
        }
    }

    /** Hands every waiting event to the connection queue. */
    public synchronized void sendEvents() {
        // An empty or uninitialized queue sends nothing, so calling this early or twice is
        // harmless.
        if (eventQueue_ != null && eventQueue_.size() > 0) {
            connectionQueue_.recordEvents(eventQueue_.events());
        }
    }
}
