package cn.selvonia.commons.download.interfaces;

import cn.selvonia.commons.download.model.DLTask;

/**
 * Hears one {@link DLTask}, on the pool thread that runs it.
 */
public interface ProgressListener {

    /**
     * A piece of the file arrived: {@code bytesRead} bytes of it (not the running total), of
     * {@code contentLength} in all (-1 when the server does not say).
     */
    void update(long bytesRead, long contentLength);

    /**
     * The file is complete at the task's path.
     */
    void success(DLTask task);

    /**
     * The download failed; nothing is left at the task's path. Hearers that want the reason
     * override {@link #fail(DLTask, String)} instead.
     */
    default void fail(DLTask task) {
    }

    /**
     * The download failed, with the reason; by default passed on to {@link #fail(DLTask)}.
     */
    default void fail(DLTask task, String message) {
        fail(task);
    }
}
