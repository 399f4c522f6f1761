/*
 * Whenever a broadcast arrives, reads patch.config through FileStorage, trims it, saves it under
 * the tinker_config_preference preference key, and logs it.
 */
package cn.alvodex.teacher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.alvodex.teacher.util.FileStorage;
import cn.selvonia.commons.tools.PreferenceU;

public class TinkerBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("dev", "收到广播了~");
        // The file is read again for the log call below.
        PreferenceU.getInstance(context).saveString("tinker_config_preference", FileStorage.readText("patch.config").trim());
        Log.e("dev", FileStorage.readText("patch.config").trim());
    }
}
