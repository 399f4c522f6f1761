package com.alvodex.teacher.countly;

import cn.alvodex.teacher.countly.Event;

import android.content.Context;
import android.content.SharedPreferences;

import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.base.BaseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 统计数据的存储: the queued connection payloads and the recorded events, kept in shared
 * preferences so they survive a restart. Entries are joined with ":::".
 */
class CountlyStore {
    private static final String PREFERENCES = "COUNTLY_STORE";
    private static final String DELIMITER = ":::";
    private static final String CONNECTIONS = "CONNECTIONS";
    private static final String EVENTS = "EVENTS";
    private static final String LOCATION = "LOCATION";

    private final SharedPreferences preferences_;

    CountlyStore(Context context) {
        preferences_ = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The queued connections, oldest first. */
    public synchronized String[] connections() {
        String joined = preferences_.getString(CONNECTIONS, "");
        return joined.length() == 0 ? new String[0] : joined.split(DELIMITER);
    }

    /** The stored events as their JSON strings. */
    public synchronized String[] events() {
        String joined = preferences_.getString(EVENTS, "");
        return joined.length() == 0 ? new String[0] : joined.split(DELIMITER);
    }

    /** The stored events, oldest first; unreadable entries are skipped. */
    public synchronized List<Event> eventsList() {
        List<Event> events = new ArrayList<>();
        for (String json : events()) {
            try {
                Event event = GsonU.convert(json, Event.class);
                if (event != null) {
                    events.add(event);
                }
            } catch (Exception e) {
                BaseException.print(e);
            }
        }
        return events;
    }

    public synchronized boolean isEmptyConnections() {
        return preferences_.getString(CONNECTIONS, "").length() == 0;
    }

    public synchronized void addConnection(String str) {
        if (str != null && str.length() > 0) {
            List<String> connections = new ArrayList<>(Arrays.asList(connections()));
            connections.add(str);
            preferences_.edit().putString(CONNECTIONS, join(connections)).commit();
        }
    }

    public synchronized void removeConnection(String str) {
        if (str != null && str.length() > 0) {
            List<String> connections = new ArrayList<>(Arrays.asList(connections()));
            if (connections.remove(str)) {
                preferences_.edit().putString(CONNECTIONS, join(connections)).commit();
            }
        }
    }

    public synchronized void addEvent(String key, Map<String, String> segmentation, int timestamp, int count, double sum) {
        Event event = new Event();
        event.key = key;
        event.segmentation = segmentation;
        event.timestamp = timestamp;
        event.count = count;
        event.sum = sum;
        List<String> events = new ArrayList<>(Arrays.asList(events()));
        events.add(GsonU.string(event));
        preferences_.edit().putString(EVENTS, join(events)).commit();
    }

    /** Removes the given events (compared as equal events). */
    public synchronized void removeEvents(Collection<Event> eventsToRemove) {
        if (eventsToRemove == null || eventsToRemove.isEmpty()) {
            return;
        }
        List<Event> events = eventsList();
        if (events.removeAll(eventsToRemove)) {
            List<String> kept = new ArrayList<>();
            for (Event event : events) {
                kept.add(GsonU.string(event));
            }
            preferences_.edit().putString(EVENTS, join(kept)).commit();
        }
    }

    /** The stored location, handed out once: it is cleared as it is returned. */
    public synchronized String getAndRemoveLocation() {
        String location = preferences_.getString(LOCATION, "");
        if (location.length() > 0) {
            preferences_.edit().remove(LOCATION).commit();
        }
        return location;
    }

    private static String join(Collection<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (sb.length() > 0) {
                sb.append(DELIMITER);
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
