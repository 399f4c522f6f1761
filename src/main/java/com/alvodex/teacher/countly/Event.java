package com.alvodex.teacher.countly;

import java.util.Map;

/**
 * 统计事件: a key with its segmentation, count, sum and time (seconds). Two events are equal when
 * key, timestamp and segmentation are.
 */
class Event {
    public String key;
    public Map<String, String> segmentation;
    public int count;
    public double sum;
    public int timestamp;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Event)) {
            return false;
        }
        Event other = (Event) o;
        return timestamp == other.timestamp
                && (key == null ? other.key == null : key.equals(other.key))
                && (segmentation == null ? other.segmentation == null : segmentation.equals(other.segmentation));
    }

    @Override
    public int hashCode() {
        return (key == null ? 0 : key.hashCode()) ^ (segmentation == null ? 0 : segmentation.hashCode()) ^ timestamp;
    }
}
