/*
 * Event object carrying whether the network is connected; the flag is set by the constructor and
 * has no setter.
 */
package cn.alvodex.android.framework.event;

public class NetStateChanged {

    boolean isconnected;

    public boolean isconnected() {
        return isconnected;
    }
    public NetStateChanged(boolean isconnected) {
        this.isconnected = isconnected;
    }
}
