/* Stand-in for the EaseMob SDK 2.x (not served here): a voice recording sent in a chat, with its length in seconds. */
package com.easemob.chat;

import java.io.File;

public class VoiceMessageBody extends FileMessageBody {

    private final int length;

    public VoiceMessageBody(File voiceFile, int length) {
        super(voiceFile);
        this.length = length;
    }
}
