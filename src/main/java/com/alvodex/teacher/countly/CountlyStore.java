/*
 * Adapter whose every method forwards to one EventStore method under the name the countly classes
 * call. Countly.init builds a single instance and gives it to both the connection queue and the
 * event queue, so they work on the same stored data.
 */
package com.alvodex.teacher.countly;

import cn.alvodex.teacher.countly.Event;
import cn.alvodex.teacher.countly.EventStore;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 统计数据的存储: cn's EventStore (the queued connection payloads and the recorded events in the
 * "COUNTLY_STORE" preferences), under the names ConnectionQueue, ConnectionProcessor and EventQueue
 * call.
 */
class CountlyStore extends EventStore {

    /**
     * Package-private, so only countly classes such as Countly.init create one.
     */
    CountlyStore(Context context) {
        super(context);
    }

    /** The queued connections, oldest first. */
    public String[] connections() {
        return getConnections();
    }

    /** The stored events as their JSON strings. */
    public String[] events() {
        return getEventEntries();
    }

    public List<Event> eventsList() {
        return loadEvents();
    }

    public boolean isEmptyConnections() {
        return isConnectionsEmpty();
    }

    /**
     * Arguments pass through in the same order, timestamp before count and sum.
     */
    public void addEvent(String key, Map<String, String> segmentation, int timestamp, int count, double sum) {
        recordEvent(key, segmentation, timestamp, count, sum);
    }

    /** The stored location, handed out once: it is cleared as it is returned. */
    public String getAndRemoveLocation() {
        return popLocation();
    }
}
