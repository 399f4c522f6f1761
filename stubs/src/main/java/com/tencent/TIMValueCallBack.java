/* Stand-in for the Tencent IM SDK (TIM*, not served here): told how an IM operation ends, with its result. */
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T result);
}
