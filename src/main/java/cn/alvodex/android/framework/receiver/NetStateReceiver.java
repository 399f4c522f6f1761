/*
 * Turns connectivity-change broadcasts into a NetStateEvent on the shared Otto bus. The event
 * carries true when the active network is connected or connecting, and false when there is no
 * active network or it is down. registerReceivers only puts the receiver on the bus; the caller
 * registers it for system broadcasts separately.
 */
package cn.alvodex.android.framework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.alvodex.android.framework.event.NetStateEvent;
import cn.alvodex.android.framework.ui.BusHelper;

public class NetStateReceiver extends BroadcastReceiver {
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null active network means there is no connection, so it is reported as false.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                BusHelper.getBus().post(new NetStateEvent(true));
            } else {
                BusHelper.getBus().post(new NetStateEvent(false));
            }
        }
    }

    // Unregister first so repeated calls do not register twice on the bus
    public void registerReceivers() {
        BusHelper.unregister(this);
        BusHelper.register(this);
    }
}
