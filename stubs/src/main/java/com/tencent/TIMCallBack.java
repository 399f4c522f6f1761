/* Stand-in for the Tencent IM SDK (TIM*, not served here): told how an IM operation ends. */
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
