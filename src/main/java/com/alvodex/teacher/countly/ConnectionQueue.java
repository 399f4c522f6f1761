/*
 * Turns recorded events and session markers into stored upload entries and starts the background
 * sender that posts them. recordEvents groups a batch of events by the wrapper key in their
 * segmentation into up to three JSON entries, adds them to CountlyStore and then calls tick. tick
 * submits a ConnectionProcessor on a lazily created single-thread executor. It keeps the Future so
 * that a second processor is not started while one is still running. Session begin and end go
 * through CountlyUtils.recordNewLogEvent instead of writing entries here. The store must be set
 * with setCountlyStore before recordEvents or tick runs, since tick reads it without a null check.
 */
package com.alvodex.teacher.countly;

import cn.alvodex.teacher.countly.Event;

import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.utils.tools.CountlyUtils;
import com.alvodex.teacher.utils.tools.L;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionQueue {
    private String appKey_;
    private String serverURL_;
    private CountlyStore store_;
    private ExecutorService executor_;
    /**
     * This is the Future of the latest submitted ConnectionProcessor; it is null until the first
     * tick and is checked with isDone to decide whether to submit another.
     */
    private Future<?> connectionProcessorFuture_;
    private DeviceId deviceId_;

    private String identifier;

    String getAppKey() {
        return appKey_;
    }

    void setAppKey(String appKey) {
        appKey_ = appKey;
    }

    String getServerURL() {
        return serverURL_;
    }

    void setServerURL(String serverURL) {
        serverURL_ = serverURL;
    }

    CountlyStore getCountlyStore() {
        return store_;
    }

    void setCountlyStore(CountlyStore countlyStore) {
        store_ = countlyStore;
    }

    DeviceId getDeviceId() {
        return deviceId_;
    }

    public void setDeviceId(DeviceId deviceId) {
        deviceId_ = deviceId;
    }


    void  checkInternalState() {
    }

    /**
     * Records a begin_session log event through CountlyUtils; this method queues no request
     * itself.
     */
    void beginSession() {
        checkInternalState();
        CountlyUtils.getInstance().recordNewLogEvent("begin_session");
    }

    void updateSession(int duration) {
        checkInternalState();

        if (duration > 0) {
            String data =
                    "app_key=" + appKey_ +
                            "&timestamp=" + Countly.currentTimestamp() +
                            "&session_duration=" + duration +
                            "&location=" + getCountlyStore().getAndRemoveLocation();
        }
    }


    public void tokenSession(String token, Countly.CountlyMessagingMode mode) {
        checkInternalState();

        String data =
                "app_key=" + appKey_ + "&" +
                        "timestamp=" + Countly.currentTimestamp() + "&" +
                        "token_session=1" + "&" +
                        "android_token=" + token + "&" +
                        "test_mode=" + (mode == Countly.CountlyMessagingMode.TEST ? 2 : 0) + "&" +
                        "locale=" + DeviceInfo.getLocale();


        ScheduledExecutorService worker =
                Executors.newSingleThreadScheduledExecutor();
        Runnable task = new Runnable() {
            @Override
            public void run() {
            }
        };
        worker.schedule(task, 10, TimeUnit.SECONDS);
    }

    /**
     * Like beginSession, this only records an end_session log event through CountlyUtils.
     */
    void endSession(int duration) {
        checkInternalState();
        CountlyUtils.getInstance().recordNewLogEvent("end_session");
    }

    void sendUserData() {
        checkInternalState();

        String userdata = UserData.getDataForRequest();
        if (!userdata.equals("")) {
            String data = "app_key=" + appKey_ +
                    "&timestamp=" + Countly.currentTimestamp() +
                    userdata;
        }
    }


    void sendReferrerData(String referrer) {
        checkInternalState();

        if (referrer != null) {
            String data = "app_key=" + appKey_ +
                    "&timestamp=" + Countly.currentTimestamp() +
                    referrer;
        }
    }

    /**
     * Events are classified by which key their segmentation holds: identifierNewLog first, then
     * identifierLog, then identifierEvent. Each value must be a JSON object string, and events
     * with none of these keys are only logged and dropped.
     */
    void recordEvents(final List<Event> events) {
        checkInternalState();

        JSONArray arrayLog = new JSONArray();
        JSONArray arrayEvent = new JSONArray();
        JSONArray arrayNewLog = new JSONArray();
        JSONObject objectLog = new JSONObject();
        JSONObject objectEvent = new JSONObject();
        JSONObject objectNewLog = new JSONObject();
        try {
            for(Event e : events) {
                if(e.segmentation.containsKey("identifierNewLog")) {
                    JSONObject object = new JSONObject(e.segmentation.get("identifierNewLog"));
                    arrayNewLog.put(object);
                }else if (e.segmentation.containsKey("identifierLog")) {
                    JSONObject object = new JSONObject(e.segmentation.get("identifierLog"));
                    arrayLog.put(object);
                } else if (e.segmentation.containsKey("identifierEvent")) {
                    JSONObject object = new JSONObject(e.segmentation.get("identifierEvent"));
                    arrayEvent.put(object);
                }else {
                    L.line();
                }
            }
            // New-log items are stored as a bare array, {"identifierNewLog":[...]}, which
            // ConnectionProcessor unwraps to build its message body.
            if (arrayNewLog.length() > 0) {
                objectNewLog.put("identifierNewLog", arrayNewLog);
                getCountlyStore().addConnection(objectNewLog.toString());
            }
            // For example, log events a and b give one entry
            // {"identifierLog":{"appKey":k,"deviceId":id,"events":[a,b]}}. The device id comes
            // from CountlyUtils.getIdentifier, not from the deviceId_ field.
            if (arrayLog.length() > 0) {
                JSONObject object = new JSONObject();
                object.put("appKey", CountlyUtils.getInstance().getAppKey());
                object.put("deviceId", CountlyUtils.getInstance().getIdentifier());
                object.put("events", arrayLog);
                objectLog.put("identifierLog", object);
                getCountlyStore().addConnection(objectLog.toString());
            }
            // Event items carry the same app key and identifier but under the keys identifier and
            // data, so a batch holding all three kinds adds three separate store entries.
            if (arrayEvent.length() > 0) {
                JSONObject object = new JSONObject();
                object.put("appKey", CountlyUtils.getInstance().getAppKey());
                object.put("identifier", CountlyUtils.getInstance().getIdentifier());
                object.put("data", arrayEvent);
                objectEvent.put("identifierEvent", object);
                getCountlyStore().addConnection(objectEvent.toString());
            }
        } catch (JSONException e) {
            // A JSON parse failure stops the remaining grouping, but entries already added stay in
            // the store and tick still runs afterwards.
            BaseException.print(e);
        }
        // tick runs even when nothing was added; in that case it returns early if the store holds
        // no connections.
        tick();
    }

    void recordLocation(String events) {
        checkInternalState();
        String data =
                "app_key=" + appKey_ +
                        "&timestamp=" + Countly.currentTimestamp() +
                        "&events=" + events;
    }

    /**
     * Creates the single-thread executor on first use; an executor already set through setExecutor
     * is kept.
     */
    void ensureExecutor() {
        if (executor_ == null) executor_ = Executors.newSingleThreadExecutor();
    }

    void tick() {
        // With nothing to send, no processor is started even if none is running.
        if (store_.isEmptyConnections()) return;

        // At most one processor runs at a time. Entries added during a run are picked up by its
        // loop, and a run that stopped on a failure is replaced on the next tick.
        if (connectionProcessorFuture_ == null || connectionProcessorFuture_.isDone()) {
            ensureExecutor();

            connectionProcessorFuture_ = executor_.submit(new ConnectionProcessor(serverURL_, store_, deviceId_));
        }
    }

    ExecutorService getExecutor() {
        return executor_;
    }

    /**
     * Replacing the executor does not cancel a processor already submitted; tick only consults the
     * stored Future.
     */
    void setExecutor(ExecutorService executor) {
        executor_ = executor;
    }

    Future<?> getConnectionProcessorFuture() {
        return connectionProcessorFuture_;
    }

    void setConnectionProcessorFuture(Future<?> connectionProcessorFuture) {
        connectionProcessorFuture_ = connectionProcessorFuture;
    }
}
