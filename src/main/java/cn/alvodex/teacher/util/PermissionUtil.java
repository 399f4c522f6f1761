/*
 * Holds the fixed list of runtime permissions online classes need and answers which of them are
 * still missing. register asks the user for only the missing ones, and checkPermission and
 * hasPermissions both report true only when none are missing. The shared instance is created
 * lazily by the holder class, and the class keeps no other state.
 */
package cn.alvodex.teacher.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime permissions online classes need (camera, microphone, storage): asked for once on
 * the main screen, checked before a class starts.
 */
public class PermissionUtil {

    /**
     * Passed with the request, so the activity's permission result callback receives this same
     * code.
     */
    private static final int REQUEST_CODE = 0x50;
    /**
     * The order here is the order in which missing permissions are requested.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The holder class is loaded on the first call, so the instance is created then, once.
     */
    public static PermissionUtil getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final PermissionUtil instance = new PermissionUtil();
    }

    /**
     * Builds a new list on each call, so its result always matches the current grant state. For
     * example, with only the camera granted it returns RECORD_AUDIO and WRITE_EXTERNAL_STORAGE.
     */
    private List<String> missing(Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /**
     * Asks the user for the permissions not granted yet; nothing happens when all are granted.
     */
    public void register(Activity activity) {
        List<String> missing = missing(activity);
        // With everything granted, no request is made and so no permission result callback
        // arrives.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * True only when every permission in PERMISSIONS is granted; one missing grant makes it false.
     */
    public boolean checkPermission(Context context) {
        return missing(context).isEmpty();
    }

    /**
     * Gives the same answer as checkPermission for an activity.
     */
    public boolean hasPermissions(Activity activity) {
        return checkPermission(activity);
    }
}
