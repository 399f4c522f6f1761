/* Stand-in for the Tencent iLive beauty filter (not served here): keeps the filter settings; frames pass through unchanged. */
package com.tencent.ilivefilter;

import android.content.Context;

public class TILFilter {

    private int filter = -1;
    private int beauty;
    private int white;

    public TILFilter(Context context) {
    }

    /** Filter style; -1 for none. */
    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setBeauty(int level) {
        this.beauty = level;
    }

    public void setWhite(int level) {
        this.white = level;
    }

    public void destroyFilter() {
        filter = -1;
    }

    /** Processes a camera frame in place; the frame is left as it is. */
    public int processData(byte[] data, int dataLen, int width, int height, int srcType) {
        return 0;
    }
}
