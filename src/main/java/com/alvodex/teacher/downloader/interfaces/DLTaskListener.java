/*
 * Callbacks one download task makes to its owner; because onProgress reports increments, a
 * listener that shows a total must add the values up itself.
 */
package com.alvodex.teacher.downloader.interfaces;

import java.io.File;

/**
 * 下载任务的监听.
 */
public interface DLTaskListener {

    /** Called before the network check with the local file name and the URL. */
    void onStart(String fileName, String url);

    /**
     * Called when there is no network (type 0) or only a non-WIFI one (type 5); for type 5 the
     * answer says whether to download anyway.
     */
    boolean onConnect(int type, String msg);

    /** Bytes read since the last call. */
    void onProgress(long progress);

    void onFinish(File file, String url, String contentType);
}
