/*
 * Read-only bucket and region names for an OSS upload target, both null until filled.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 上传策略中的 OSS bucket 和 region
 */
public class OssConfig implements Serializable {
    private String bucket;
    private String region;

    public String getBucket() {
        return bucket;
    }

    public String getRegion() {
        return region;
    }
}
