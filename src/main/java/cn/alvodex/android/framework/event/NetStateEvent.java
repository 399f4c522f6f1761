/*
 * Immutable connectivity flag carried by one bus event; its three getters all return the same
 * stored value, so subscribers may read it through any of them.
 */
package cn.alvodex.android.framework.event;

/**
 * Posted on the bus by NetStateReceiver when connectivity changes; true means a network is
 * connected or connecting.
 */
public class NetStateEvent {

    private final boolean available;

    public NetStateEvent(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isConnected() {
        return available;
    }

    public boolean getState() {
        return available;
    }
}
