/* Stand-in for the EaseMob SDK 2.x (not served here): an image sent in a chat. */
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {

    public ImageMessageBody(File imageFile) {
        super(imageFile);
    }
}
