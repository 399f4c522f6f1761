/* Stand-in for the EaseMob SDK 2.x (not served here): told when the chat connection comes up or goes down. */
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
