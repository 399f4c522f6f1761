/*
 * Returns a device identifier by passing the context to the JPush SDK's getUdid.
 */
package cn.alvodex.teacher.device;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class DeviceIds {

    /**
     * 获取设备 UDID，使用极光的方法。
     *
     * @return 设备唯一标识。
     */
    public static String getUdid(Context context) {

        return JPushInterface.getUdid(context);
    }
}
