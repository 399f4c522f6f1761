package com.alvodex.teacher.utils.tools;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

/**
 * Checks permissions by probing the hardware below Android 6.0, where there are no runtime
 * permissions, and by asking the system from 6.0 on.
 */
public class PermissionUtils{

    /**
     * Request code sent with the app-details settings screen, so onActivityResult can recognise
     * the return from it.
     */
    public final static int SETTINGS_REQ_CODE = 16061;

    /**
     * 返回是否有录音权限
     * 在Android 6.0以下的环境下，录音未能启动时本方法不会释放AudioRecord
     * @param context
     * @return
     */
    public static boolean hasVoicePermission(Context context) {
        boolean hasVoicePermission = true;
        // Below 6.0 the grant can't be queried, so the method tries to record: 22050 Hz, mono,
        // 16-bit PCM, at the minimum buffer size.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AudioRecord audioRecord = null;
            try {
                //异常在此处
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, AudioRecord.getMinBufferSize(22050, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
                audioRecord.startRecording();
                // A recorder that is still stopped after startRecording counts as denied.
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                    hasVoicePermission = false;
                } else {
                    int bufferSize = AudioRecord.getMinBufferSize(22050, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                    short[] buffer = new short[bufferSize];
                    // A read that returns zero or fewer samples also counts as denied; negative
                    // values are error codes.
                    int audioRecordStatus = audioRecord.read(buffer, 0, buffer.length);
                    if (audioRecordStatus <= 0) {
                        hasVoicePermission = false;
                    }
                    audioRecord.stop();
                    audioRecord.release();
                }
            } catch (Exception e) {
                if (audioRecord != null) {
                    audioRecord.release();
                }
                hasVoicePermission = false;
            }
        } else {
            hasVoicePermission = hasSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        }
        return hasVoicePermission;
    }

    /**
     * 是否有相机权限
     * @param context
     * @return
     */
    public static boolean hasCameraPermission(Activity context) {
        boolean hasCameraPermission = true;
        L.line("相机权限执行几遍?");
        // Below 6.0 the camera is opened and released at once. Any exception leaves the result
        // false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            hasCameraPermission = false;
            try {
                Camera camera = Camera.open();
                camera.release();
                hasCameraPermission = true;
            } catch (Exception e) {
            }
        } else {
            hasCameraPermission = hasSelfPermission(context, Manifest.permission.CAMERA);
        }
        return hasCameraPermission;
    }

    /**
     * 是否有SD卡权限
     * @param context
     * @return
     */
    public static boolean hasSdcardPermission(Context context) {
        boolean hasSdcardPermission = true;
        // Below 6.0 storage always counts as granted. From 6.0 both write and read must be
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasSdcardPermission = hasSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean hasReadPermission = hasSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!hasSdcardPermission || !hasReadPermission) {
                return false;
            }
        }
        return hasSdcardPermission;
    }

    public static boolean hasSelfPermissions(Context context, String... permissions) {
        boolean hasSelfPermission = false;
        for(String permission : permissions) {
            if(!hasSelfPermission(context, permission)) {
                return hasSelfPermission;
            }
        }
        return true;
    }


    /**
     * A RuntimeException thrown by the check is reported as not granted rather than passed on.
     */
    private static boolean hasSelfPermission(Context context, String permission) {
        try {

            return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
        } catch (RuntimeException t) {
            return false;
        }
    }



    /**
     * 打开app设置
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void startAppSettingsScreen(Activity activity) {
        // Opens this app's system details page, where the user can grant permissions that were
        // refused. The result comes back with SETTINGS_REQ_CODE.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent,SETTINGS_REQ_CODE) ;
    }

    /**
     * Check if the calling context has a set of permissions.
     *
     * @param context the calling context.
     * @param perms   one ore more permissions, such as {@link Manifest.permission#CAMERA}.
     * @return true if all permissions are already granted, false if at least one permission is not
     * yet granted.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        boolean hasPermission;
        // Below 6.0 permissions are granted at install, so every permission counts as held. An
        // empty perms array returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : perms) {
                hasPermission = ContextCompat.checkSelfPermission(context, perm)
                        == PackageManager.PERMISSION_GRANTED;
                if (!hasPermission) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Request permissions immediately.
     * This method will request permissions immediately.
     * @param object      Activity or Fragment requesting permissions. Should implement
     *                    {@link ActivityCompat.OnRequestPermissionsResultCallback} or {@code android.app.Fragment} otherwise the
     *                    Activity will not be notified.
     * @param requestCode Request code for permission request. Will be returned in
     *                    {@link ActivityCompat.OnRequestPermissionsResultCallback#onRequestPermissionsResult(int, String[], int[])}.
     * @param perms       One or more permissions to request, such as {@link Manifest.permission#CAMERA}.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static void executePermissionsRequest(Object object, String[] perms,
                                          int requestCode) {
        // Throws before any request is made if the caller can't receive the result.
        checkCallingObjectSuitability(object);

        // Request permission.
        if (object instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) object, perms, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(perms, requestCode);
        } else if (object instanceof android.app.Fragment) {
            ((android.app.Fragment) object).requestPermissions(perms, requestCode);
        }
    }

    /**
     * checking that the object in question is a permission caller - is either a support Fragment,
     * or an AppCompatActivity
     *
     * @param object the object to check
     */
    private static void checkCallingObjectSuitability(Object object) {

        // Check that the object is a support Fragment or Activity
        boolean isActivity = object instanceof Activity;
        boolean isSupportFragment = object instanceof Fragment;
        boolean isAppFragment = object instanceof android.app.Fragment;
        // The platform Fragment has requestPermissions only from API 23, so it is accepted only on
        // 6.0 and above.
        boolean isMinSdkM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

        if (!(isSupportFragment || isActivity || (isAppFragment && isMinSdkM))) {
            if (isAppFragment) {
                throw new IllegalArgumentException(
                        "Target SDK needs to be greater than 23 if caller is android.app.Fragment");
            } else {
                throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
            }
        }
    }

}
