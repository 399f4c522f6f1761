/* Stand-in for the Tencent IM SDK (TIM*, not served here): the kind of a message element. */
package com.tencent;

public enum TIMElemType {
    Custom,
    File
}
