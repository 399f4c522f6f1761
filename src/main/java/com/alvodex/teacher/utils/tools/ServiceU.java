/*
 * Checks whether a service appears in the system's list of running services by comparing fully
 * qualified class names.
 */
package com.alvodex.teacher.utils.tools;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Service 工具
 */
public class ServiceU {

    /**
     * Whether a service of the given class is running in this device now (as listed by the
     * ActivityManager).
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE lifts the cap on how many entries come back, so no running service is
        // cut from the list.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // Only the class name is compared, not the package of the service, and entries without
            // a component are skipped.
            if (info.service != null && serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
