/*
 * Collects device and library details in a serializable bean whose values are captured when an
 * instance is constructed. Three fields are fixed strings, four are read from android.os.Build,
 * and two come from CustomApplication's screen size methods. Each field has a plain getter and
 * setter that can overwrite the captured value. toString prints all eight fields.
 */
package cn.alvodex.teacher.model;

import android.os.Build;

import cn.alvodex.teacher.CustomApplication;

import java.io.Serializable;

public class ConfigInfo implements Serializable {
    /**
     * g埋点所需的配置信息
     */
    private String $lib = "Android";
    private String $lib_version = "1.0.0";
    private String $os = "Android";
    /**
     * Build.VERSION.RELEASE is read once per instance, and a null is replaced with "UNKNOWN".
     * Construction therefore never stores null here, although the setter can.
     */
    private String $os_version = (Build.VERSION.RELEASE == null) ? "UNKNOWN" : Build.VERSION.RELEASE;
    private String $model = (Build.MODEL == null) ? "UNKNOWN" : Build.MODEL;
    /**
     * Width and height are taken from CustomApplication when the object is built, so a change
     * after construction shows up only if the setters are called.
     */
    private int $screen_width = CustomApplication.getScreenWidth();
    private int $screen_height = CustomApplication.getScreenHeight();
    /**
     * This uses the same null fallback as the OS version and model, with the condition written the
     * other way round.
     */
    private String $manufacturer = (Build.MANUFACTURER != null) ? Build.MANUFACTURER : "UNKNOWN";

    public String get$lib() {
        return $lib;
    }

    public void set$lib(String $lib) {
        this.$lib = $lib;
    }

    public String get$lib_version() {
        return $lib_version;
    }

    public void set$lib_version(String $lib_version) {
        this.$lib_version = $lib_version;
    }

    public String get$os() {
        return $os;
    }

    public void set$os(String $os) {
        this.$os = $os;
    }

    public String get$os_version() {
        return $os_version;
    }

    public void set$os_version(String $os_version) {
        this.$os_version = $os_version;
    }

    public String get$model() {
        return $model;
    }

    public void set$model(String $model) {
        this.$model = $model;
    }

    public int get$screen_width() {
        return $screen_width;
    }

    public void set$screen_width(int $screen_width) {
        this.$screen_width = $screen_width;
    }

    public int get$screen_height() {
        return $screen_height;
    }

    public void set$screen_height(int $screen_height) {
        this.$screen_height = $screen_height;
    }

    public String get$manufacturer() {
        return $manufacturer;
    }

    public void set$manufacturer(String $manufacturer) {
        this.$manufacturer = $manufacturer;
    }

    @Override
    public String toString() {
        // The labels are camelCase words such as libVersion and screenWidth rather than the
        // $-prefixed field names, so log output uses different keys from the fields themselves.
        return "ConfigInfo = {" +
                "lib = " + $lib +
                ", libVersion = " + $lib_version +
                ", os = " + $os +
                ", osVersion = " + $os_version +
                ", model = " + $model +
                ", screenWidth = " + $screen_width +
                ", screenHeight = " + $screen_height +
                ", manufacturer = " + $manufacturer +
                '}';
    }
}
