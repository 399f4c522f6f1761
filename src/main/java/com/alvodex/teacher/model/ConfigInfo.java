/*
 * Device description attached to statistics events, filled entirely by field initializers from
 * Build and the system display metrics when the object is created, then exposed through read-only
 * getters. The $-prefixed names are ordinary legal Java identifiers.
 */
package com.alvodex.teacher.model;

import android.content.res.Resources;
import android.os.Build;

import java.io.Serializable;

/**
 * 统计埋点所需的设备信息，创建时按当前设备填好
 */
public class ConfigInfo implements Serializable {
    /**
     * Library name and version are fixed constants, not read from the device.
     */
    private String $lib = "Android";
    private String $lib_version = "1.0.0";
    private String $os = "Android";
    /**
     * A null Build value becomes "UNKNOWN", so these getters never return null.
     */
    private String $os_version = (Build.VERSION.RELEASE == null) ? "UNKNOWN" : Build.VERSION.RELEASE;
    private String $model = (Build.MODEL == null) ? "UNKNOWN" : Build.MODEL;
    /**
     * Width and height are captured once, when the object is created; a later rotation or display
     * change does not update them.
     */
    private int $screen_width = Resources.getSystem().getDisplayMetrics().widthPixels;
    private int $screen_height = Resources.getSystem().getDisplayMetrics().heightPixels;
    private String $manufacturer = (Build.MANUFACTURER == null) ? "UNKNOWN" : Build.MANUFACTURER;

    public String get$lib() {
        return $lib;
    }

    public String get$lib_version() {
        return $lib_version;
    }

    public String get$os() {
        return $os;
    }

    public String get$os_version() {
        return $os_version;
    }

    public String get$model() {
        return $model;
    }

    public int get$screen_width() {
        return $screen_width;
    }

    public int get$screen_height() {
        return $screen_height;
    }

    public String get$manufacturer() {
        return $manufacturer;
    }
}
