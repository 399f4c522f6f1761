/*
 * Gives the folder and the single raw PCM file path that recording and playback share, under the
 * app's files directory.
 */
package cn.alvodex.teacher.views.audio;

import cn.alvodex.teacher.util.AppDirs;

import java.io.File;

/**
 * Where the recorder writes its take and the player reads it back: one raw PCM file in the
 * "files/audio" folder of the app dirs.
 */
public class AudioFiles {

    private static final String RECORD_FILE = "record.pcm";

    /**
     * The folder is created on demand; false when it can't be made or written.
     */
    public static boolean isStorageReady() {
        File dir = new File(getCacheDir());
        // A folder that already exists is not created again; mkdirs creates any missing parent
        // folders too.
        return (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }

    public static String getCacheDir() {
        // Built fresh from AppDirs on each call.
        return new File(AppDirs.getFilesDir(), "audio").getAbsolutePath();
    }

    public static String getOutputPath() {
        // Always the same path, so every recording is written to, and read from, this one file.
        return getCacheDir() + File.separator + RECORD_FILE;
    }
}
