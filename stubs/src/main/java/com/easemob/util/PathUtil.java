/* Stand-in for the EaseMob SDK 2.x (not served here): the folders where chat images and voice files are kept. */
package com.easemob.util;

import android.content.Context;

import com.easemob.chat.EMChat;

import java.io.File;

/** Folders under the app's files folder (the system temp folder before the chat SDK is initialised). */
public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        return dir("image");
    }

    File getVoicePath() {
        return dir("voice");
    }

    private static File dir(String name) {
        Context context = EMChat.getInstance().getAppContext();
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(new File(base, "chat"), name);
        dir.mkdirs();
        return dir;
    }
}
