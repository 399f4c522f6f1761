/*
 * A Lombok @Data bean for the advertisement JSON, whose fields keep the JSON key names.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Activity advertisement of the app, read from staticres/ad/activity.json under the package name.
 */
@Data
public class Advertisement implements Serializable {
    private String activity_id;
    private String activity_url;
    /**
     * Primitive, so it is false, never null, when it has not been set.
     */
    private boolean activity_enable;
    private boolean is_show_once;

    /**
     * An explicit accessor named exactly like the field, returning the stored flag.
     */
    public boolean is_show_once() {
        return is_show_once;
    }
}
