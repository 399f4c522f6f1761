/* Stand-in for the Aliyun OSS Android SDK 1.x (not served here): an object to upload; the OSS service can't be reached here, so an upload reports its failure through the callback. */
package com.alibaba.sdk.android.oss.storage;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;

import java.io.File;
import java.io.FileNotFoundException;

public class OSSFile {

    private final OSSBucket bucket;
    private final String objectKey;
    private String uploadFilePath;

    public OSSFile(OSSBucket bucket, String objectKey) {
        this.bucket = bucket;
        this.objectKey = objectKey;
    }

    /** Sets the local file to upload; throws FileNotFoundException when there is no such file. */
    public void setUploadFilePath(String path, String contentType) throws FileNotFoundException {
        if (path == null || !new File(path).isFile()) {
            throw new FileNotFoundException("No file to upload: " + path);
        }
        this.uploadFilePath = path;
    }

    /** Reports, on the main thread, that the object could not be stored. */
    public void uploadInBackground(final SaveCallback callback) {
        // Nothing is sent, so onFailure is always the only callback and onProgress or onSuccess
        // never come; the SDK uploads the file in a background task.
        final OSSException error = uploadFilePath == null
                ? new OSSException("No file set for " + objectKey)
                : new OSSException("OSS host " + bucket.getHostId() + " is not reachable: "
                        + bucket.getBucketName() + "/" + objectKey + " was not uploaded");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(objectKey, error);
            }
        });
    }
}
