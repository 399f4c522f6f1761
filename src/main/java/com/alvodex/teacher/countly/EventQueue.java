/*
 * Persists individual events to CountlyStore and hands them back in a batch, with repeated counted
 * events merged. recordEvent stamps each event with Countly.currentTimestamp and stores it right
 * away. events() later reads all stored events and sums the counts of identifierEvent events that
 * are equal by Event's equals and hashCode. It then removes every event it read from the store.
 */
package com.alvodex.teacher.countly;

import cn.alvodex.teacher.countly.Event;

import cn.selvonia.commons.tools.GsonU;

import cn.selvonia.commons.tools.StringU;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventQueue {
    private final CountlyStore countlyStore_;

    EventQueue(final CountlyStore countlyStore) {
        countlyStore_ = countlyStore;
    }

    /**
     * Counts stored events before any merging that events() does.
     */
    int size() {
        return countlyStore_.events().length;
    }

    /**
     * Events without identifierEvent keep their stored order at the front; merged events follow in
     * HashMap key order.
     */
    List<Event> events() {
        final List<Event> events = countlyStore_.eventsList();
        List<Event> newEvents = new ArrayList<Event>();
        boolean hasEvent = false;
        Map<Event, Double> countMap = new HashMap<>();
        for(Event event : events) {
            if(event.segmentation.containsKey("identifierEvent")) {
                hasEvent = true;
                Map<String, Object> segmentationMap = GsonU.convert(event.segmentation.get("identifierEvent"), new TypeToken<Map<String, Object>>() {
                }.getType());
                // Gson reads JSON numbers into an untyped map as Double, hence the cast; for
                // example, equal events with counts 1 and 2 become one event with count 3.0.
                Double count = (Double) segmentationMap.get("count");
                if(countMap.containsKey(event)) {
                    countMap.put(event, countMap.get(event) + count);
                }else {
                    countMap.put(event, count);
                }
            }else {
                newEvents.add(event);
            }
        }
        if(hasEvent) {
            Set<Event> set = countMap.keySet();
            for(Event event : set) {
                Map<String, Object> segmentationMap = GsonU.convert(event.segmentation.get("identifierEvent"), new TypeToken<Map<String, Object>>() {
                }.getType());
                // The first event seen for each key is reused, and its segmentation is rewritten
                // in place with the summed count.
                segmentationMap.put("count", countMap.get(event));
                event.segmentation.put("identifierEvent",GsonU.string(segmentationMap));
                newEvents.add(event);
            }
        }
        // Every event read at the start is removed, including merged duplicates, so the store no
        // longer holds this batch once the list is returned.
        countlyStore_.removeEvents(events);
        return newEvents;
    }

    private boolean checkSegmentation(Map<String, String> map1, Map<String, String> map2) {
        return StringU.equals(map1.get("template"), map2.get("template"))
                && StringU.equals(map1.get("word"), map2.get("word"))
                && StringU.equals(map1.get("userId"), map2.get("userId"));
    }

    void recordEvent(final String key, final Map<String, String> segmentation, final int count, final double sum) {
        int timestamp = Countly.currentTimestamp();

        countlyStore_.addEvent(key, segmentation, timestamp, count, sum);
    }


    CountlyStore getCountlyStore() {
        return countlyStore_;
    }
}
