/* Stand-in for the Aliyun OSS Android SDK 1.x (not served here): the one shared OSSService, which hands out buckets and files. */
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;

/** Buckets take the host id set globally at the time they are made; the token generator is kept for signing. */
public class OSSServiceProvider implements OSSService {

    private static final OSSServiceProvider INSTANCE = new OSSServiceProvider();

    private String hostId;
    private TokenGenerator tokenGenerator;

    public static OSSServiceProvider getService() {
        return INSTANCE;
    }

    @Override
    public void setGlobalDefaultHostId(String hostId) {
        this.hostId = hostId;
    }

    @Override
    public void setGlobalDefaultTokenGenerator(TokenGenerator tokenGenerator) {
        // The generator is kept but never called here, since no request is sent; the SDK calls it
        // to sign each request.
        this.tokenGenerator = tokenGenerator;
    }

    @Override
    public OSSBucket getOssBucket(String bucketName) {
        return new OSSBucket(bucketName, hostId);
    }

    @Override
    public OSSFile getOssFile(OSSBucket bucket, String objectKey) {
        return new OSSFile(bucket, objectKey);
    }
}
