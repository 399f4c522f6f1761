package cn.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.ui.commons.Initializer;

/**
 * Record-and-replay presenter of the reading pages: start recording, stop and replay the take,
 * stop the replay; Initializer's prepare releases everything.
 */
public interface ActivityView extends Initializer {
    void onResume();

    void stopRecordAndPlay();

    void stopPlayback();
}
