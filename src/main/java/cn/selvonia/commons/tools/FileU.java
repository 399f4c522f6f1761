package cn.selvonia.commons.tools;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 文件工具: commons-io FileUtils (readFileToString, write, forceMkdir, copyDirectory ...) plus the
 * app's quiet helpers for paths given as strings.
 */
public class FileU extends FileUtils {

    /**
     * True when a file or directory exists at the path; null is false.
     */
    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Deletes a file, or a directory with everything in it. A missing file is left alone.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Creates the directory (and its parents) when it does not exist yet. True if it exists
     * afterwards.
     */
    public static boolean ifNotExistCreateDir(String dirPath) {
        File dir = new File(dirPath);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Creates an empty file (and its parent directories) when none exists. True if the file
     * exists afterwards.
     */
    public static boolean ifNotExistCreateFile(String filePath) {
        return ifNotExistCreateFile(new File(filePath));
    }

    public static boolean ifNotExistCreateFile(File file) {
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile() || file.exists();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Creates the file, and its parent directories, when it does not exist. True if a new file
     * was made.
     */
    public static boolean createFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file.createNewFile();
    }

    /**
     * Relative path that spreads files over two directory levels named by the first two
     * characters and the third: "abcdef" gives "/ab/c/abcdef". Names shorter than three
     * characters stay at the top: "/ab". Nothing is created.
     */
    public static String getSavePath(String fileName) {
        if (fileName == null || fileName.length() < 3) {
            return File.separator + fileName;
        }
        return File.separator + fileName.substring(0, 2) + File.separator + fileName.substring(2, 3)
                + File.separator + fileName;
    }

    /**
     * A byte count for display: "512 B", "1.5 KB", "2.3 MB", "1.1 GB".
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        DecimalFormat format = new DecimalFormat("0.0");
        if (size >= gb) {
            return format.format((double) size / gb) + " GB";
        } else if (size >= mb) {
            return format.format((double) size / mb) + " MB";
        } else if (size >= kb) {
            return format.format((double) size / kb) + " KB";
        }
        return size + " B";
    }
}
