/*
 * Keeps two persistent queues in the private "COUNTLY_STORE" SharedPreferences file: outgoing
 * request strings under "CONNECTIONS" and recorded events under "EVENTS". Each queue is stored as
 * one string whose entries are joined by ":::". Every change loads the whole list, edits it in
 * memory and writes it back with a blocking commit, and the synchronized methods serialize these
 * read-modify-write cycles on the instance. Events are stored as GsonU JSON and are read back
 * sorted by timestamp. The same file also holds a one-time location value and arbitrary string
 * keys.
 */
package cn.alvodex.teacher.countly;

import android.content.Context;
import android.content.SharedPreferences;

import cn.selvonia.commons.tools.GsonU;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EventStore {
    private final SharedPreferences prefs;

    
    protected EventStore(Context context) {
        if (context == null) throw new IllegalArgumentException("must provide valid context");
        prefs = context.getSharedPreferences("COUNTLY_STORE", Context.MODE_PRIVATE);
    }

    public String[] getConnections() {
        String connectionString = prefs.getString("CONNECTIONS", "");
        // An empty stored string gives an empty array here, because "".split would return one
        // empty entry.
        if (connectionString.length() == 0) {
            return new String[0];
        } else {
            return connectionString.split(":::");
        }
    }

    public String[] getEventEntries() {
        String eventsString = prefs.getString("EVENTS", "");
        if (eventsString.length() == 0) {
            return new String[0];
        } else {
            return eventsString.split(":::");
        }
    }

    public List<Event> loadEvents() {
        String[] events = getEventEntries();
        List<Event> lstEvents = new ArrayList<>(events.length);
        for (String event : events) {
            try {
                // An entry that fails to parse, or that has null segmentation, is skipped, so the
                // next rewrite of EVENTS drops it from storage.
                Event evt = GsonU.convert(event, Event.class);
                if (evt != null && evt.segmentation != null) {
                    lstEvents.add(evt);
                }
            } catch (Exception ignored) {
            }
        }
        // Ascending by timestamp: timestamps 5 and 9 give -4, so the event at 5 comes first.
        Collections.sort(lstEvents, (event, event2) -> event.timestamp - event2.timestamp);
        return lstEvents;
    }

    public boolean isConnectionsEmpty() {
        return prefs.getString("CONNECTIONS", "").length() == 0;
    }

    //此处进行队列存储
    public synchronized void addConnection(String connection) {
        // Null or empty strings are ignored. Duplicates are allowed and go to the tail.
        if (connection != null && connection.length() > 0) {
            String[] existing = getConnections();
            List<String> con = new ArrayList<>(Arrays.asList(existing));
            con.add(connection);
            prefs.edit().putString("CONNECTIONS", joinStrings(con, ":::")).commit();
        }
    }

    public synchronized void removeConnection(String connection) {
        if (connection != null && connection.length() > 0) {
            String[] existing = getConnections();
            List<String> con = new ArrayList<>(Arrays.asList(existing));
            // List.remove deletes only the first equal entry. If nothing matches, no write
            // happens.
            if (con.remove(connection)) {
                prefs.edit().putString("CONNECTIONS", joinStrings(con, ":::")).commit();
            }
        }
    }

    /**
     * This method is not synchronized itself, but recordEvent calls it while holding the instance
     * lock.
     */
    void addEvent(Event event) {
        List<Event> events = loadEvents();
        events.add(event);
        prefs.edit().putString("EVENTS", joinEvents(events, ":::")).commit();
    }

    /**
     * Returns "" when no location is stored. The key is removed after it is read, so each stored
     * value is returned only once.
     */
    protected String popLocation() {
        String locationString = prefs.getString("LOCATION", "");
        if (!locationString.equals("")) {
            prefs.edit().remove("LOCATION").commit();
        }
        return locationString;
    }

    public synchronized void recordEvent(final String key, final Map<String, String> segmentation, final int timestamp, final int count, final double sum) {
        Event evt = new Event();
        evt.key = key;
        evt.segmentation = segmentation;
        evt.timestamp = timestamp;
        evt.count = count;
        evt.sum = sum;
        addEvent(evt);
    }

    public synchronized void removeEvents(Collection<Event> eventsToRemove) {
        if (eventsToRemove != null && eventsToRemove.size() > 0) {
            List<Event> existingEvents = loadEvents();
            // removeAll matches by Event.equals. Storage is rewritten only if at least one event
            // was removed.
            if (existingEvents.removeAll(eventsToRemove)) {
                prefs.edit().putString("EVENTS", joinEvents(existingEvents, ":::")).commit();
            }
        }
    }

    static String joinEvents(Collection<Event> list, String seperator) {
        List<String> evtList = new ArrayList<>();
        for (Event evt : list) {
            evtList.add(GsonU.string(evt));
        }
        return joinStrings(evtList, seperator);
    }

    /**
     * The separator goes only between elements: ["a","b"] with ":::" gives "a:::b", and an empty
     * list gives "".
     */
    static String joinStrings(Collection<String> list, String separator) {
        StringBuilder builder = new StringBuilder();
        int elementIndex = 0;
        for (String element : list) {
            builder.append(element);
            elementIndex++;
            if (elementIndex < list.size()) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }

    public synchronized String getValue(String key) {
        return prefs.getString(key, null);
    }

    public synchronized void setValue(String key, String value) {
        // A null value deletes the key, so getValue then returns null.
        if (value == null) {
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().putString(key, value).commit();
        }
    }

    
}
