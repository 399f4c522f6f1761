/*
 * Holds the id string it is built with; Countly.init builds it from ANDROID_ID.
 */
package com.alvodex.teacher.countly;

/**
 * 设备标识 the statistics are sent under.
 */
public class DeviceId {
    private final String id;

    public DeviceId(String id) {
        this.id = id;
    }
}
