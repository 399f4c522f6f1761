/*
 * Adds no state; the constructor passes the connected flag straight to the framework class.
 */
package com.alvodex.teacher.event;

/**
 * 网络连接变化（是否已连接），沿用框架里的同名事件；
 * 继承它，所以订阅框架事件的一方也能收到 NetStateReceiver 发出的变化。
 */
public class NetStateChanged extends cn.alvodex.android.framework.event.NetStateChanged {

    public NetStateChanged(boolean isconnected) {
        super(isconnected);
    }
}
