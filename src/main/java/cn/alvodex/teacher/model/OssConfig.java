/*
 * Serializable bucket and region strings; OSSUploadService turns the region into its endpoint.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * OSS bucket and region of the upload policy.
 */
@Data
public class OssConfig implements Serializable {
    private String bucket;
    private String region;
}
