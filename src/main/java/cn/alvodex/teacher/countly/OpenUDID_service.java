/*
 * Bound service whose binder answers every transaction code the same way. It copies the first int
 * from the request parcel into the reply, then writes the "openudid" string from its private
 * preferences, which is null when unset. A caller must read the int first and then the string.
 */
package cn.alvodex.teacher.countly;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public class OpenUDID_service extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder() {
            @Override
            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                final SharedPreferences preferences = OpenUDID_service.this.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
                reply.writeInt(data.readInt());
                reply.writeString(preferences.getString("openudid", null));
                return true;
            }
        };
    }
}
