/* Stand-in for the EaseMob SDK 2.x (not served here): debug logging. */
package com.easemob.util;

import android.util.Log;

public class EMLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
