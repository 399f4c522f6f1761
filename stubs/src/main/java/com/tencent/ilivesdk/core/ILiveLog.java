/* Stand-in for the Tencent iLive SDK (not served here): debug logging. */
package com.tencent.ilivesdk.core;

import android.util.Log;

public class ILiveLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
