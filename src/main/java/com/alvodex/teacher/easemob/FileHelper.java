/*
 * Writes a stream to disk for the chat picture code, creating missing folders first.
 */
package com.alvodex.teacher.easemob;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具 of the chat pictures.
 */
public class FileHelper {

    /**
     * Copies the stream into the file (created or overwritten), then closes both.
     */
    public static void saveStreamToFile(File file, InputStream in) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Both resources close even when a read or write throws; if the output file cannot be
        // opened, the input is still closed.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
