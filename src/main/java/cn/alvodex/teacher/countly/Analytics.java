/*
 * Records analytics events and hands them on for sending. Callers first use init() to open the
 * store and the dispatcher, then init(QueueConfig) to set the queue addresses; between the two
 * calls, events only pile up in EventStore. Every record or track call builds a map, turns it into
 * JSON under a marker key and stores it. Once initialized, each store call also drains the whole
 * store into the dispatcher. Session begin and end reset or clear the shared sessionId and
 * eventCounter that keyed events carry.
 */
package cn.alvodex.teacher.countly;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.mns.LogQueueRequest;
import cn.alvodex.teacher.mns.MnsWordEventRequest;
import cn.alvodex.teacher.model.QueueConfig;
import cn.alvodex.teacher.util.AppInfo;
import cn.selvonia.commons.tools.GsonU;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The app's analytics: each event is kept in EventStore under the marker key of its queue
 * (identifierNewLog for tracked events, identifierLog for usage and signup), then
 * ReportDispatcher hands the batch to RequestSender, which posts it to the queues named by the
 * server's queue config.
 */
public class Analytics {

    /**
     * Sent as "app_key" in every event and also handed to the dispatcher, so both paths report the
     * same key.
     */
    private static final String APP_KEY = "cn.alvodex.android.teacher";

    /**
     * Static so it can be set before the singleton exists; when non-null it takes precedence over
     * CustomApplication.getUserId().
     */
    private static String userId;

    private EventStore store;
    private ReportDispatcher dispatcher;
    private String deviceId;
    private String channel = "";
    private String version = "";
    /**
     * Set only by init(QueueConfig); while false, store() keeps events but never flushes them.
     */
    private boolean initialized = false;
    /**
     * Holds the event id of the begin_session that opened the current session, and is null between
     * end_session and the next begin_session.
     */
    private String sessionId;
    /**
     * Numbers the keyed events within a session, starting again at 0 when a new session id is
     * taken.
     */
    private int eventCounter = 0;
    private long sessionStart = 0;

    public static Analytics getInstance() {
        // The holder class is loaded on the first call here, so the instance is created lazily and
        // only once, without locking.
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final Analytics instance = new Analytics();
    }

    /**
     * Opens the event store and the dispatcher; events recorded before this are dropped.
     */
    public synchronized void init() {
        // A non-null store marks init as done, so a repeated call keeps the existing store and
        // dispatcher.
        if (store != null) {
            return;
        }
        deviceId = AppInfo.getDeviceId();
        store = new EventStore(CustomApplication.getAppContext());
        dispatcher = new ReportDispatcher();
        // The dispatcher gets the store, key and device id here, before any event can be flushed
        // to it.
        dispatcher.setStore(store);
        dispatcher.setAppKey(APP_KEY);
        dispatcher.setDeviceId(deviceId);
    }

    /**
     * Takes the queue addresses from the server; from then on events are sent.
     */
    public void init(QueueConfig config) {
        // Runs the plain init first so the store exists; it is a no-op if init() has already run.
        init();
        LogQueueRequest.setQueue(config.getLog_queue_url(), config.getLog_queue_name());
        MnsWordEventRequest.setQueues(config.getEvent_queue_url(), config.getEvent_queue_name(),
                config.getLog_queue_url(), config.getLog_queue_name());
        // The flag is set only after both queue setters have run, so no flush happens before the
        // addresses are known. Events stored earlier are sent with the next event recorded, not at
        // this point.
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public String getAppKey() {
        return APP_KEY;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void startSession() {
        if (dispatcher == null) {
            return;
        }
        // Milliseconds; endSession turns the difference into whole seconds.
        sessionStart = System.currentTimeMillis();
        dispatcher.beginSession();
    }

    public void endSession() {
        if (dispatcher == null) {
            return;
        }
        // The elapsed time is truncated to whole seconds: a start at 1,000,000 ms and an end at
        // 1,095,500 ms report 95.
        dispatcher.endSession((int) ((System.currentTimeMillis() - sessionStart) / 1000L));
    }

    /**
     * A session event ("begin_session", "end_session") with no properties.
     */
    void sendEvent(String type) {
        // The key is null, so saveEvent adds none of the app, session or counter properties.
        saveEvent(type, null, null);
    }

    public void record(String type, String key, Map<String, ?> properties) {
        saveEvent(type, key, properties);
    }

    public void recordEvent(String type, String key, Map<String, ?> properties) {
        saveEvent(type, key, properties);
    }

    public void track(String type, String key, Map<String, ?> properties) {
        saveEvent(type, key, properties);
    }

    public void logEvent(String type, String key, Map<String, ?> properties) {
        saveEvent(type, key, properties);
    }

    /**
     * Use of a recorded item (e.g. "startUse"/"stopUse" of a media path).
     */
    public void trackUsage(String key, String recordId) {
        // A null or empty record id is dropped without storing anything.
        if (recordId == null || recordId.length() == 0) {
            return;
        }
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("recordId", recordId);
        saveLogEvent(key, segmentation);
    }

    public void trackSignup() {
        Map<String, Object> segmentation = new HashMap<>();
        // Seconds since the epoch, unlike the millisecond "time" of saveEvent.
        segmentation.put("time", System.currentTimeMillis() / 1000L);
        saveLogEvent("signup", segmentation);
    }

    private String currentUserId() {
        if (userId != null) {
            return userId;
        }
        // A user id of 0 from the application counts as no user, so the result is null.
        long id = CustomApplication.getUserId();
        return id == 0 ? null : String.valueOf(id);
    }

    /**
     * This adds "userId" to the caller's map itself and stores the event under its own key with
     * the "identifierLog" marker. Count 1, sum 0 and a timestamp in seconds are fixed.
     */
    private void saveLogEvent(String key, Map<String, Object> segmentation) {
        if (currentUserId() != null) {
            segmentation.put("userId", currentUserId());
        }
        Map<String, Object> event = new HashMap<>();
        event.put("key", key);
        event.put("count", 1);
        event.put("sum", 0);
        event.put("timestamp", Clock.currentTime());
        event.put("segmentation", segmentation);
        store(key, "identifierLog", event);
    }

    /**
     * An event of the given type; with a key it also carries the app, session and counter
     * properties, and the caller's properties go in last.
     */
    private synchronized void saveEvent(String type, String key, Map<String, ?> properties) {
        // Nothing is kept until init() has created the store, or while logging is disabled in the
        // application.
        if (store == null || !CustomApplication.isLoggingEnabled()) {
            return;
        }
        String eventId = UUID.randomUUID().toString();
        // A begin_session starts a new session only when none is open; a second one keeps the
        // current id and counter. An end_session always clears the id.
        if ("begin_session".equals(type) && sessionId == null) {
            sessionId = eventId;
            eventCounter = 0;
        } else if ("end_session".equals(type)) {
            sessionId = null;
        }
        Map<String, Object> event = new HashMap<>();
        Map<String, Object> props = new HashMap<>();
        if (currentUserId() != null) {
            event.put("user_id", currentUserId());
        }
        event.put("event_id", eventId);
        // Epoch milliseconds, while the stored record's own timestamp from Clock is in seconds.
        event.put("time", System.currentTimeMillis());
        event.put("type", type);
        event.put("app_key", APP_KEY);
        event.put("device_id", deviceId);
        // Only events with a non-empty key get the common properties; session events (null key)
        // carry just the caller's properties.
        if (key != null && key.length() > 0) {
            event.put("key", key);
            props.put("$app_version", version);
            props.put("$model", AppInfo.getDeviceModel());
            props.put("$network", AppInfo.getNetworkType());
            props.put("app_channel", channel);
            props.put("user_login_type", "teacher");
            props.put("session_id", sessionId);
            // Pre-increment, so the first keyed event of a session reports 1.
            props.put("event_counter", ++eventCounter);
        }
        if (properties != null) {
            // Added after the built-ins, so a caller's property of the same name wins; for
            // example, passing "app_channel" replaces the channel.
            props.putAll(properties);
        }
        event.put("properties", props);
        // Every saveEvent record goes under the key "newLog" with the "identifierNewLog" marker,
        // whatever its type.
        store("newLog", "identifierNewLog", event);
    }

    private void store(String eventKey, String marker, Map<String, Object> event) {
        if (store == null) {
            return;
        }
        Map<String, String> segmentation = new HashMap<>();
        // The whole event becomes one JSON string, stored as the single segmentation entry under
        // the marker key.
        segmentation.put(marker, GsonU.string(event));
        store.recordEvent(eventKey, segmentation, Clock.currentTime(), 1, 0);
        if (initialized) {
            // Once initialized, every call flushes everything stored, including events kept before
            // initialization. The events are removed from the store before they are handed to the
            // dispatcher, so the next flush does not send them again.
            List<Event> events = store.loadEvents();
            store.removeEvents(events);
            dispatcher.sendEvents(events);
        }
    }
}
