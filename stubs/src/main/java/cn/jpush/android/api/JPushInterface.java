/* Stand-in for the JPush Android SDK (not served here): init registers this device with the push service, which gives it
 * a registration id (here made on the device from the app and the device's id, as the service's id is one per app and
 * device); the alias the app sets is kept, and messages pushed to it are shown by cn.jpush.android.service.PushReceiver
 * as the SDK shows them (a notification that opens the app). */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easemob.util.DeviceUuidFactory;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JPushInterface {

    /** Answer code of a request that went through. */
    private static final int SUCCESS = 0;
    /** Answer code of a request made before init. */
    private static final int ERROR_NOT_INITIALIZED = -1;

    private static boolean debugMode;
    private static String registrationId;
    private static String alias;

    public static void setDebugMode(boolean enabled) {
        // The flag is only stored and never read here; in the SDK it turns on the SDK's own log
        // output.
        debugMode = enabled;
    }

    /** Registers the device with the push service: from now on it has a registration id. */
    public static void init(Context context) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(
                    (context.getPackageName() + ":" + getUdid(context)).getBytes(StandardCharsets.UTF_8));
            StringBuilder id = new StringBuilder();
            // The id is made at once on the device from the first 9 of the 20 SHA-1 bytes, which
            // gives 18 hex digits. The SDK instead gets its id from the push server after init
            // returns, so there getRegistrationID can still be empty just after init.
            for (int i = 0; i < 9; i++) {
                id.append(String.format("%02x", digest[i]));
            }
            registrationId = id.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The id the push service gave this device; empty before init. */
    public static String getRegistrationID(Context context) {
        return registrationId == null ? "" : registrationId;
    }

    /** A stable id of this device. */
    public static String getUdid(Context context) {
        return new DeviceUuidFactory(context).getDeviceUuid().toString();
    }

    /** Sets the alias messages are pushed to; the outcome is reported on the main thread. */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        final int code = registrationId == null ? ERROR_NOT_INITIALIZED : SUCCESS;
        if (code == SUCCESS) {
            JPushInterface.alias = alias;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, alias, null);
            }
        });
    }

    /** The alias set last (null before any), as the push service addresses this device (read by PushReceiver). */
    public static String currentAlias() {
        return alias;
    }
}
