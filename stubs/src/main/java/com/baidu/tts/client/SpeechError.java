/* Stand-in for the Baidu TTS SDK (not served here): why synthesis or authorisation failed. */
package com.baidu.tts.client;

public class SpeechError {

    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDetailMessage() {
        return "(" + code + ")" + description;
    }
}
