/*
 * Carries an OSS configuration object together with preview and service strings, through plain
 * getters and setters with no logic.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

public class OssPolicy implements Serializable {
    /**
     * The accessors call this ossConfig, but anything that maps fields directly, such as Java
     * serialization, sees the name oss.
     */
    private OssConfig oss;
    private String preview;
    private String service;

    public OssConfig getOssConfig() {
        return oss;
    }

    public void setOssConfig(OssConfig ossConfig) {
        this.oss = ossConfig;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    /**
     * The nested value prints through OssConfig's own toString.
     */
    @Override
    public String toString() {
        return "OssPolicy{" +
                "oss=" + oss +
                ", preview='" + preview + '\'' +
                ", service='" + service + '\'' +
                '}';
    }
}
