/* Stand-in for the Aliyun OSS Android SDK 1.x (not served here): the storage service of the old API. */
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;

public interface OSSService {

    void setGlobalDefaultHostId(String hostId);

    void setGlobalDefaultTokenGenerator(TokenGenerator tokenGenerator);

    OSSBucket getOssBucket(String bucketName);

    OSSFile getOssFile(OSSBucket bucket, String objectKey);
}
