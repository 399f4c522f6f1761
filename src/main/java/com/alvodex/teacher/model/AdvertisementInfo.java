/*
 * Read-only activity advertisement: its id, the URL to open, whether it is enabled, and whether it
 * should be shown only once.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 活动广告（staticres/ad/activity.json 中以包名为键）
 */
public class AdvertisementInfo implements Serializable {
    private String activity_id;
    private String activity_url;
    /**
     * Both booleans default to false when never set.
     */
    private boolean activity_enable;
    private boolean is_show_once;

    public String getActivity_id() {
        return activity_id;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public boolean isActivity_enable() {
        return activity_enable;
    }

    public boolean is_show_once() {
        return is_show_once;
    }
}
