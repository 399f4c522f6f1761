/* Stand-in for the Tencent AV SDK (not served here): local video control; no camera stream runs here, so no frame is delivered. */
package com.tencent.av.sdk;

public class AVVideoCtrl {

    /** Told of each local camera frame before it is sent. */
    public interface LocalVideoPreProcessCallback {
        void onFrameReceive(VideoFrame frame);
    }

    /** A camera frame. */
    public static class VideoFrame {
        public byte[] data;
        public int dataLen;
        public int width;
        public int height;
        public int srcType;
    }

    private LocalVideoPreProcessCallback preProcessCallback;

    /** Sets (or, with null, removes) the frame callback; answers true. */
    public boolean setLocalVideoPreProcessCallback(LocalVideoPreProcessCallback callback) {
        this.preProcessCallback = callback;
        return true;
    }
}
