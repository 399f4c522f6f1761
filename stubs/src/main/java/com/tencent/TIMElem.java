/* Stand-in for the Tencent IM SDK (TIM*, not served here): one element of an IM message. */
package com.tencent;

public abstract class TIMElem {

    public abstract TIMElemType getType();
}
