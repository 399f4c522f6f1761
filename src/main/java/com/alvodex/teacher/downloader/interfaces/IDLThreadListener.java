/*
 * Progress hook per download thread; byteProgress is a delta, byteTotal the whole file.
 */
package com.alvodex.teacher.downloader.interfaces;

/**
 * Told by a download thread of the bytes it read (since its last call) and the file's length.
 */
public interface IDLThreadListener {
    void onThreadProgress(long byteProgress, long byteTotal);
}
