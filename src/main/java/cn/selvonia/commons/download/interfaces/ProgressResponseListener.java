package cn.selvonia.commons.download.interfaces;

/**
 * Progress of a download as it is read: the bytes read so far of {@code contentLength} (-1 when
 * unknown); {@code done} is true once, when the file is complete.
 */
public interface ProgressResponseListener {
    void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
