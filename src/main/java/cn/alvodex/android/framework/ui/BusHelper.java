/*
 * Holds one process-wide Otto Bus that every caller registers on, unregisters from and posts to.
 */
package cn.alvodex.android.framework.ui;

import com.squareup.otto.Bus;

public class BusHelper {

    private static final Bus bus = new Bus();

    public static Bus getBus() {
        return bus;
    }

    public static void register(Object t) {
        getBus().register(t);
    }


    public static void unregister(Object t) {
        getBus().unregister(t);
    }
}
