/*
 * Receives an assets check's result code and the server's version code.
 */
package com.alvodex.teacher.callback;

/**
 * 静态资源检查结果 (AssetsCheckJob): result 1, 2 or 3 as the job decides, with the server's version code.
 */
public interface AssetsCheckCallback {
    void update(int result, String versionCode);
}
