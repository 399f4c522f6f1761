/*
 * Value class for a stored analytics event, with equality that lets stored events be matched.
 */
package cn.alvodex.teacher.countly;

import java.util.Map;

/**
 * One recorded analytics event as it is kept in EventStore (serialized with Gson).
 */
public class Event {
    public String key;
    public Map<String, String> segmentation;
    public int count;
    public double sum;
    public int timestamp;

    /**
     * Two events are the same when key, timestamp and segmentation match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Event)) {
            return false;
        }
        Event other = (Event) o;
        // Count and sum are ignored, so two events that differ only in those are equal.
        return timestamp == other.timestamp
                && (key == null ? other.key == null : key.equals(other.key))
                && (segmentation == null ? other.segmentation == null : segmentation.equals(other.segmentation));
    }

    @Override
    public int hashCode() {
        // This uses only the fields that equals compares, so equal events hash alike; a null key
        // or segmentation contributes 1.
        return (key != null ? key.hashCode() : 1) ^ (segmentation != null ? segmentation.hashCode() : 1) ^ timestamp;
    }
}
