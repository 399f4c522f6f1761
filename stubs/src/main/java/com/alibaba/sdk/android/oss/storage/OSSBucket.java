/* Stand-in for the Aliyun OSS Android SDK 1.x (not served here): a bucket and the host it lives on. */
package com.alibaba.sdk.android.oss.storage;

public class OSSBucket {

    private final String bucketName;
    private final String hostId;

    public OSSBucket(String bucketName, String hostId) {
        this.bucketName = bucketName;
        this.hostId = hostId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getHostId() {
        return hostId;
    }
}
