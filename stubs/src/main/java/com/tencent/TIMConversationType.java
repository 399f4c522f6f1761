/* Stand-in for the Tencent IM SDK (TIM*, not served here): one-to-one or group conversation. */
package com.tencent;

public enum TIMConversationType {
    C2C,
    Group
}
