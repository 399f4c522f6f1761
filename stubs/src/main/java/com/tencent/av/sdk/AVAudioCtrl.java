/* Stand-in for the Tencent AV SDK (not served here): audio control of a live room; no room runs here, so settings are only kept. */
package com.tencent.av.sdk;

public class AVAudioCtrl {

    private boolean micEnabled;
    private boolean speakerEnabled;
    private int audioOutputMode;
    private boolean traeServiceRunning;

    public boolean enableMic(boolean enable) {
        this.micEnabled = enable;
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        this.speakerEnabled = enable;
        return true;
    }

    /** 0: earpiece (headset), 1: loudspeaker. */
    public boolean setAudioOutputMode(int mode) {
        this.audioOutputMode = mode;
        return true;
    }

    public void startTRAEService() {
        traeServiceRunning = true;
    }

    public void stopTRAEService() {
        traeServiceRunning = false;
    }
}
