package cn.alvodex.teacher.ui.view;

/**
 * Receives permission request results together with the name of the callback method.
 */
public interface PermissionCallback {
    void onPermissionsResult(String[] permissions, String callbackMethod, int[] grantResults);
}
