/*
 * Checks audio, camera and storage permissions. From Android M, checkPermission asks
 * PermissionChecker. Below M, audio and camera are probed by actually opening the device, and
 * storage is taken as granted. openAppSettings sends the user to this app's system details page,
 * where permissions can be changed.
 */
package cn.alvodex.teacher.util;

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
import android.support.v4.content.PermissionChecker;

/**
 * 运行时权限的检测工具
 *
 */

public class PermissionUtil2 {

    /**
     * 检测是否有Audio权限.
     */
    public static boolean hasAudioPermission(Context mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkPermission(mContext, Manifest.permission.RECORD_AUDIO);

        } else {
            // 无法从PackageManager中获取权限,直接尝试录音来判断
            AudioRecord record = null;
            try {
                // Opens the microphone at 22050 Hz, mono, 16-bit, with the minimum buffer size. A
                // constructor or start failure is caught below and reported as no permission.
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, 22050,
                        AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                        AudioRecord.getMinBufferSize(22050, AudioFormat.CHANNEL_IN_MONO,
                                AudioFormat.ENCODING_PCM_16BIT));
                record.startRecording();
                if (record.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                    // 录音状态: 停止
                    return false;
                }
                // The buffer holds as many shorts as the minimum size in bytes, so one read fits.
                // A result of zero or a negative error code means nothing could be recorded.
                short[] data = new short[AudioRecord.getMinBufferSize(22050, AudioFormat
                        .CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)];
                if (record.read(data, 0, data.length) <= 0) {
                    // 读取不到数据
                    record.stop();
                    record.release();
                    return false;
                }
                // 读取到数据,说明可以录音
                record.stop();
                record.release();
            } catch (Exception e) {
                // 无法初始化AudioRecord
                if (record != null) {
                    record.release();
                }
                return false;
            }

            return true;
        }
    }

    /**
     * 摄像头权限
     */
    public static boolean hasCameraPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkPermission(activity, Manifest.permission.CAMERA);

        } else {
            try {
                // Camera.open returns null on a device without a back-facing camera, so release
                // throws there and the method reports false.
                Camera.open().release();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * 获取存储卡权限
     */
    public static boolean hasStoragePermission(Context mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both write and read must be granted; either denial returns false.
            boolean hasWritePermission = checkPermission(mContext, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE);

            boolean hasReadPermission = checkPermission(mContext, Manifest.permission
                    .READ_EXTERNAL_STORAGE);

            return hasWritePermission && hasReadPermission;
        } else {
            return true;
        }
    }

    /**
     * 检查权限
     */
    private static boolean checkPermission(Context mContext, String permission) {
        // Any RuntimeException from the check counts as denied.
        boolean hasPermission = false;
        try {
            hasPermission = PermissionChecker.checkSelfPermission(mContext, permission)
                    == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException ignored) {

        }
        return hasPermission;
    }

    /**
     * TargetApi only silences lint. The result of the settings screen returns to the activity's
     * onActivityResult with request code 16061.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's name selects its own details page rather than a list.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 16061);
    }
}
