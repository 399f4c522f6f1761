/*
 * Callback pair that signals when some operation starts and when it stops.
 */
package cn.alvodex.teacher.callbacks;

/**
 * 开始和结束回调
 */

public interface StartStopCallback {
    void onStart();
    void onStop();
}
