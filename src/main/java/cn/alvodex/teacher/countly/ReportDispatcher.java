/*
 * Turns recorded events into queued request strings and starts the background sender. sendEvents
 * sorts events into three groups by the segmentation key each one carries. It wraps each non-empty
 * group in a JSON envelope, appends that envelope to the store's connection queue, and then calls
 * scheduleSend, which submits a RequestSender to a single-thread executor. beginSession and
 * endSession only forward named events to Analytics. The store must be set before sendEvents or
 * scheduleSend is called, because both dereference it.
 */
package cn.alvodex.teacher.countly;

import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportDispatcher {
    private String appKey;
    private String deviceId;
    private EventStore store;
    private ReportListener listener;
    /**
     * Holds the last submitted sender. A new sender is submitted only after this one is done, so
     * at most one sender drains the queue at a time.
     */
    private Future<?> sendTask;
    private ExecutorService executor;

    String getAppKey() {
        return appKey;
    }

    void setAppKey(String aAppKey) {
        appKey = aAppKey;
    }

    String getDeviceId() {
        return deviceId;
    }

    void setDeviceId(String aDeviceId) {
        deviceId = aDeviceId;
    }

    EventStore getStore() {
        return store;
    }

    void setStore(EventStore store) {
        this.store = store;
    }

    ReportListener getListener() {
        return listener;
    }

    public void setListener(ReportListener listener) {
        this.listener = listener;
    }

    void beginSession() {
        checkSession();
        Analytics analytics = Analytics.getInstance();
        analytics.sendEvent("begin_session");
    }


    void updateSession(int duration) {
        checkSession();

        if (duration > 0) {
            String data =
                    "app_key=" + appKey +
                            "&timestamp=" + Clock.currentTime() +
                            "&session_duration=" + duration +
                            "&location=" + getStore().popLocation();

        }
    }

    void endSession(int duration) {
        checkSession();
        Analytics analytics = Analytics.getInstance();
        analytics.sendEvent("end_session");
    }

    void checkSession() {

    }

    void sendCustomData(String countlyObj) {
        checkSession();
        if (countlyObj != null) {
            String data = "app_key=" + appKey +
                    "&timestamp=" + Clock.currentTime() +
                    countlyObj;
        }
    }

    void sendEvents(List<Event> events) {
        checkSession();
        JSONArray eventArray = new JSONArray();
        JSONArray eventArray1 = new JSONArray();
        JSONArray eventArrayNewLog = new JSONArray();
        JSONObject identifierLogObj = new JSONObject();
        JSONObject identifierEvent = new JSONObject();
        JSONObject identifierNewLog = new JSONObject();
        try {
            for (Event event : events) {
                // Keys are checked in the order identifierNewLog, identifierLog, identifierEvent,
                // so an event carrying several keys joins only the first matching group. Each
                // value must be a JSON object string. A malformed value throws JSONException,
                // which skips the rest of the batch, including the queuing below.
                if (event.segmentation.containsKey("identifierNewLog")) {
                    eventArrayNewLog.put(new JSONObject(event.segmentation.get("identifierNewLog")));
                } else if (event.segmentation.containsKey("identifierLog")) {
                    eventArray.put(new JSONObject(event.segmentation.get("identifierLog")));

                } else if (event.segmentation.containsKey("identifierEvent")) {
                    eventArray1.put(new JSONObject(event.segmentation.get("identifierEvent")));
                } else {
                    // An event with none of the three keys is dropped after the log call.
                    AlvodexLog.printSeparator();
                }
            }

            // Envelope shapes are {"identifierNewLog":[...]},
            // {"identifierLog":{appKey,deviceId,events}} and
            // {"identifierEvent":{appKey,identifier,data}}. RequestSender routes each entry by
            // these outer key names, and the appKey and id values come from Analytics, not from
            // this object's fields.
            if (eventArrayNewLog.length() > 0) {
                identifierNewLog.put("identifierNewLog", eventArrayNewLog);
                store.addConnection(identifierNewLog.toString());
            }
            if (eventArray.length() > 0) {
                JSONObject identifierLog = new JSONObject();
                identifierLog.put("appKey", Analytics.getInstance().getAppKey());
                identifierLog.put("deviceId", Analytics.getInstance().getDeviceId());
                identifierLog.put("events", eventArray);
                identifierLogObj.put("identifierLog", identifierLog);
                store.addConnection(identifierLogObj.toString());
            }
            if (eventArray1.length() > 0) {
                JSONObject eventObj = new JSONObject();
                eventObj.put("appKey", Analytics.getInstance().getAppKey());
                eventObj.put("identifier", Analytics.getInstance().getDeviceId());
                eventObj.put("data", eventArray1);
                identifierEvent.put("identifierEvent", eventObj);
                store.addConnection(identifierEvent.toString());
            }
        } catch (JSONException e) {
            ErrorLogger.reportError(e);
        }
        // Runs even after a JSONException or when nothing was queued, so entries left from earlier
        // calls still get sent.
        scheduleSend();
    }

    void ensureExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    void scheduleSend() {
        // Nothing is submitted when the queue is empty.
        if (store.isConnectionsEmpty()) {
            return;
        }
        if (sendTask == null || sendTask.isDone()) {
            ensureExecutor();
            sendTask = executor.submit(new RequestSender(deviceId, store, listener));
        }
    }
}
