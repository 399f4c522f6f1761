/* Stand-in for the Tencent iLive SDK (not served here): SDK settings. */
package com.tencent.ilivesdk.adapter;

public class CommonConstants {

    /** Which channel carries the room's signalling. */
    public enum E_ChannelMode {
        E_ChannelIMSDK
    }
}
