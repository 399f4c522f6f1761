/* Stand-in for the Baidu TTS SDK (not served here): the outcome of authorising the speech engine. */
package com.baidu.tts.answer.auth;

import com.baidu.tts.client.SpeechError;

public class AuthInfo {

    private final SpeechError ttsError;

    public AuthInfo(SpeechError ttsError) {
        this.ttsError = ttsError;
    }

    public boolean isSuccess() {
        return ttsError == null;
    }

    /** Why authorisation failed; null on success. */
    public SpeechError getTtsError() {
        return ttsError;
    }
}
