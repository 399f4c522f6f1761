/* Stand-in for the EaseMob SDK 2.x (not served here): a video sent in a chat, with its thumbnail, length and size. */
package com.easemob.chat;

import java.io.File;

public class VideoMessageBody extends FileMessageBody {

    private final String localThumb;
    private final int length;
    private final long fileLength;

    public VideoMessageBody(File videoFile, String localThumb, int length, long fileLength) {
        super(videoFile);
        this.localThumb = localThumb;
        this.length = length;
        this.fileLength = fileLength;
    }

    /** The thumbnail picture of the video, a local file. */
    public String getLocalThumb() {
        return localThumb;
    }
}
