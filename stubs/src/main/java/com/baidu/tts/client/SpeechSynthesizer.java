/* Stand-in for the Baidu TTS SDK (not served here): the speech engine can't be authorised or loaded here, so nothing is spoken and requests answer an error. */
package com.baidu.tts.client;

import android.content.Context;

import com.baidu.tts.answer.auth.AuthInfo;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "default";

    /** Answer of every request while the engine is not ready. */
    private static final int ERROR_NOT_READY = -1;

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private final Map<String, String> params = new HashMap<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private String secretKey;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    /** Authorisation needs the speech service, which can't be reached here: answers a failure. */
    public AuthInfo auth(TtsMode mode) {
        // This always fails without contacting any service; the SDK checks the app id and keys
        // here.
        return new AuthInfo(new SpeechError(ERROR_NOT_READY, "speech service not reachable, engine not authorised"));
    }

    /** The engine is not authorised, so it can't start: answers an error. */
    public int initTts(TtsMode mode) {
        return ERROR_NOT_READY;
    }

    /** The engine is not started, so no model can be loaded: answers an error. */
    public int loadEnglishModel(String textModelFile, String speechModelFile) {
        return ERROR_NOT_READY;
    }

    /** The engine is not started: answers an error and speaks nothing. */
    public int speak(String text) {
        // Every engine call here answers -1, and the listener is never called. In the SDK, speak
        // queues the text and reports progress through the listener.
        return ERROR_NOT_READY;
    }

    public int pause() {
        return ERROR_NOT_READY;
    }

    public int resume() {
        return ERROR_NOT_READY;
    }

    public int stop() {
        return ERROR_NOT_READY;
    }
}
