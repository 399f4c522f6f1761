/* Stand-in for the Tencent AV SDK (not served here): the AV engine, reached for its audio control. */
package com.tencent.av.sdk;

public class AVContext {

    private final AVAudioCtrl audioCtrl = new AVAudioCtrl();

    public AVAudioCtrl getAudioCtrl() {
        return audioCtrl;
    }
}
