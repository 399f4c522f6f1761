/* Stand-in for the EaseMob SDK 2.x (not served here): told of chat events. */
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
