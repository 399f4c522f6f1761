/*
 * Broadcast receiver that turns connectivity-change broadcasts into NetStateChanged events on the
 * Otto bus. The event carries true when the active network is connected or connecting, and false
 * otherwise.
 */
package com.alvodex.teacher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.alvodex.android.framework.ui.OttoManager;

import com.alvodex.teacher.event.NetStateChanged;

public class NetStateReceiver extends BroadcastReceiver {

    private ConnectivityManager connectivityManager;
    private NetworkInfo info;

    /**
     * The receiver registers itself with the bus when it is constructed, and unregister() removes
     * it.
     */
    public NetStateReceiver(){
        OttoManager.register(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, and that case is
            // reported as disconnected.
            info = connectivityManager.getActiveNetworkInfo();
            if(info != null && info.isConnectedOrConnecting()) {
                OttoManager.getInstance().post(new NetStateChanged(true));
            }else {
                OttoManager.getInstance().post(new NetStateChanged(false));
            }
        }
    }

    public void unregister(){
        OttoManager.getInstance().unregister(this);
    }
}
