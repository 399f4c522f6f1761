/* Stand-in for the EaseMob SDK 2.x (not served here): told how a file transfer goes. */
package com.easemob.cloud;

public interface CloudOperationCallback {
    void onSuccess(String result);

    void onError(String message);

    void onProgress(int progress);
}
