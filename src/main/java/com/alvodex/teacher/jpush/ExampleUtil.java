/*
 * Returns the ANDROID_ID from the system's secure settings as the device key for push binding.
 */
package com.alvodex.teacher.jpush;

import android.content.Context;
import android.provider.Settings;

/**
 * 推送用工具.
 */
public class ExampleUtil {

    /** The device id the push binding is keyed on: the ANDROID_ID of this device, or "" if none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ANDROID_ID becomes the empty string, so callers never receive null.
        return id == null ? "" : id;
    }
}
