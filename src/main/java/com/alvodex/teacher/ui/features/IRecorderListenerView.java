/*
 * Callbacks reporting a recorder error message and the start, stop and cancel of recording and
 * playback.
 */
package com.alvodex.teacher.ui.features;

public interface IRecorderListenerView {
    void onError(String message);

    void onStartRecord();

    void onStopRecord();

    void onCancelRecord();

    void onBeginOfPlayRecord();

    void onEndOfPlayRecord();
}
