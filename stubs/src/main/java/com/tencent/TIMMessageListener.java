/* Stand-in for the Tencent IM SDK (TIM*, not served here): told of new IM messages. */
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> messages);
}
