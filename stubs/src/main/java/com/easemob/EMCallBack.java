/* Stand-in for the EaseMob SDK 2.x (not served here): told how a chat operation ends. */
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
