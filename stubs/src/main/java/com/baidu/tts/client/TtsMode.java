/* Stand-in for the Baidu TTS SDK (not served here): which engine synthesises (MIX: online with offline fallback). */
package com.baidu.tts.client;

public enum TtsMode {
    MIX
}
