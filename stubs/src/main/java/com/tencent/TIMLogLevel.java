/* Stand-in for the Tencent IM SDK (TIM*, not served here): how much the SDK logs. */
package com.tencent;

public enum TIMLogLevel {
    DEBUG
}
