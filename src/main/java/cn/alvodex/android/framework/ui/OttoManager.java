/*
 * Static facade that forwards every call to BusHelper and holds no bus of its own.
 */
package cn.alvodex.android.framework.ui;

import com.squareup.otto.Bus;

/**
 * Holder of the app's Otto bus. It hands out the same bus as BusHelper, so events posted here
 * reach the subscribers registered there and the other way round.
 */
public class OttoManager {

    /**
     * Returns whatever BusHelper.getBus returns; no Bus is created here.
     */
    public static Bus getInstance() {
        return BusHelper.getBus();
    }

    public static void register(Object subscriber) {
        BusHelper.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        BusHelper.unregister(subscriber);
    }
}
