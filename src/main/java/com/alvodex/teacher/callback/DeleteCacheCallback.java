/*
 * Reports whether clearing the cache succeeded or failed.
 */
package com.alvodex.teacher.callback;

/**
 * 清除缓存的结果 (FileU.deleteCache).
 */
public interface DeleteCacheCallback {
    void success();

    void fail();
}
