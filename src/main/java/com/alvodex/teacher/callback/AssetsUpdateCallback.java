/*
 * Signals that an assets update has finished.
 */
package com.alvodex.teacher.callback;

/**
 * 静态资源更新完成 (AssetsUpdateJob).
 */
public interface AssetsUpdateCallback {
    void finish();
}
