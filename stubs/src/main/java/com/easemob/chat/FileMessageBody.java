/* Stand-in for the EaseMob SDK 2.x (not served here): message content kept in a file (image, voice, video). */
package com.easemob.chat;

import java.io.File;

/** The file is local; it has no remote address or secret, as nothing is uploaded here. */
public abstract class FileMessageBody extends MessageBody {

    private final String localUrl;

    FileMessageBody(File file) {
        this.localUrl = file == null ? null : file.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return null;
    }

    public String getSecret() {
        return null;
    }
}
