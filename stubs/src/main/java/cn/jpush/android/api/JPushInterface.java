/* Stand-in for the JPush Android SDK (not served here): the push service can't be reached here, so the device gets no registration id and alias requests fail. */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easemob.util.DeviceUuidFactory;

public class JPushInterface {

    /** Answer code of a request that could not reach the push service. */
    private static final int ERROR_NOT_CONNECTED = -1;

    private static boolean debugMode;
    private static boolean initialized;

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** The id the push service gave this device; empty, as the device was never registered. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** A stable id of this device. */
    public static String getUdid(Context context) {
        return new DeviceUuidFactory(context).getDeviceUuid().toString();
    }

    /** Reports, on the main thread, that the alias could not be set. */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ERROR_NOT_CONNECTED, alias, null);
            }
        });
    }
}
