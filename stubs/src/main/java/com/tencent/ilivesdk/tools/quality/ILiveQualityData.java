/* Stand-in for the Tencent iLive SDK (not served here): quality figures of a live room (there is never a room here). */
package com.tencent.ilivesdk.tools.quality;

public class ILiveQualityData {
}
