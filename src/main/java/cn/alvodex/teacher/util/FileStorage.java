/*
 * Extends FileU with file helpers used across the app: sharded and hashed relative paths, text and
 * stream reading and writing, cache clearing, avatar file handles, an asset lookup and single-file
 * zipping. Sharded paths start with a separator, and their folders are created under
 * AppDirs.getResourceDir or AppDirs.getCourseInfoDir. Reads through openInputStream resolve names
 * against AppDirs.getFilesDir, while the write helpers take full paths. Most failures are sent to
 * ErrorLogger or printed, then turned into false, an empty string or null.
 */
package cn.alvodex.teacher.util;

import android.content.Context;
import android.os.Environment;

import cn.alvodex.teacher.callbacks.StartStopCallback;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;
import org.apache.commons.io.IOUtils;
import cn.selvonia.commons.tools.FileU;
import cn.selvonia.commons.tools.StringU;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件的 IO 工具集
 */

public class FileStorage extends FileU{

    public static String getShardedPath(String fileName) {
        // The name must have at least 3 characters: abcdef gives /ab/c/abcdef, and the folders
        // ab/c are created under the resource directory before returning.
        String dir1 = fileName.substring(0, 2);
        String dir2 = fileName.substring(2, 3);
        String extraPath = File.separator + dir1 + File.separator + dir2 + File.separator;
        File file = new File(AppDirs.getResourceDir() + extraPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The returned text is relative and starts with a separator.
        return extraPath + fileName;
    }

    public static String getShardedCachePath(String md5) {
        String dir1 = md5.substring(0, 2);
        String dir2 = md5.substring(2, 3);
        String extraPath = File.separator + dir1 + File.separator + dir2 + File.separator;
        // 如果不存在，那么先创建目录
        File file = new File(AppDirs.getCourseInfoDir() + extraPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return extraPath + md5;
    }

    public static boolean isFileExists(String md5) {
        File file;
        try {
            // The argument is appended to the files directory without a separator, so it must
            // begin with one; any exception while building the File gives false.
            file = new File(AppDirs.getFilesDir() + md5);
        } catch (Exception e) {
            return false;
        }
        return file.exists();
    }

    /**
     * 从文件流中 读取文件到字符串
     */
    public static String readText(String inputUrl) {
        InputStream in = null;
        try {
            in = openInputStream(inputUrl);
            // openInputStream yields null when the file is missing, and that becomes an empty
            // string here.
            if (in == null) {
                return "";
            }
            // IOUtils.toString(InputStream) decodes with the platform default charset.
            return IOUtils.toString(in);
        } catch (IOException e) {
            ErrorLogger.reportError(e);
        } finally {
            // closeQuietly tolerates the null stream left when opening failed.
            IOUtils.closeQuietly(in);
        }
        return "";
    }

    public static InputStream openInputStream(String inputUrl) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(AppDirs.getFilesDir() + File.separator + inputUrl);
        } catch (FileNotFoundException e) {
            ErrorLogger.reportError(e);
        }
        return in;
    }

    public static boolean deleteFileQuietly(String url) {
        try {
            // 首先检查文件是否存在
            File file = new File(url);
            if (file.exists()) {
                deleteFile(file);
            }
            // A missing file still counts as success; only an exception gives false.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 清除课程,资源 的缓存文件
     */
    public static void clearCache(StartStopCallback startStopCallback) {
        try {
            // onStart is called only after both directories are deleted, and onStop only when
            // either deletion throws.
            deleteFile(AppDirs.getCourseInfoDir());
            deleteFile(AppDirs.getResourceDir());
            startStopCallback.onStart();
        } catch (Exception e) {
            startStopCallback.onStop();
        }
    }

    /**
     * Writes bytes to a file from an input stream.
     *
     * @param filePath the savePath to write to
     * @param input    the stream to read from
     * @return false if the file could not be created
     */
    public static boolean saveStream(String filePath, InputStream input) {
        FileOutputStream fos = null;
        try {
            // ifNotExistCreateFile, inherited from FileU, must report the file ready before it is
            // opened for writing.
            if (!ifNotExistCreateFile(filePath)) {
                AlvodexLog.logInfo(" file create error");
                return false;
            }
            File file = new File(filePath);
            fos = new FileOutputStream(file);
            IOUtils.copyLarge(input, fos);
        } catch (Exception e) {
            ErrorLogger.reportError(e);
            return false;
        }finally{
            IOUtils.closeQuietly(fos);
            // The input stream is closed here on every path, so callers must not reuse it after
            // this call.
            IOUtils.closeQuietly(input);
        }
        return true;
    }

    /**
     * 获取头像文件的 文件对象
     */
    public static File getAvatarFile() {
        File file = new File(AppDirs.getBlurDir() + File.separator + "avatar.jpg");
        // An existing avatar is deleted and recreated empty; when absent, the File is returned
        // without being created.
        if (file.exists()) {
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                ErrorLogger.reportError(e);
            }
        }
        return file;
    }

    /**
     * 获取临时的头像文件的 文件对象
     */
    public static File getTempAvatarFile() {
        File file = new File(AppDirs.getBlurDir() + File.separator + "tempAvatar.jpg");
        // Same reset as getAvatarFile, for the temporary avatar name.
        if (file.exists()) {
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                ErrorLogger.reportError(e);
            }
        }
        return file;
    }

    public static boolean writeText(String path, String s) {
        File file = new File(path);
        FileOutputStream fos = null;
        try {
            // Opening the stream creates the file or truncates its old content before anything is
            // written.
            fos = new FileOutputStream(file);
            if (file.canWrite()) {
                IOUtils.write(s, fos);
            }
        } catch (Exception e) {
            ErrorLogger.reportError(e);
            return false;
        } finally {
            IOUtils.closeQuietly(fos);
        }

        return true;
    }

    public static String readFileText(String path) {
        String content = "";
        try {
            // readFileToString comes from FileU; on IOException the empty string is returned.
            content = readFileToString(new File(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    public static boolean writeFile(String path, String content) {
        try {
            // The file is created first so that write, inherited from FileU, has a target; a
            // creation failure is reported and gives false.
            if (!ifNotExistCreateFile(path)) {
                ErrorLogger.reportError(new Exception(" file create error"));
                return false;
            }
            File file = new File(path);
            write(file, content);
        } catch (Exception e) {
            ErrorLogger.reportError(e);
            return false;
        }
        return true;
    }

    /**
     * 判断 assets 的 staticres/image 目录中是否存在该文件
     */
    public static boolean isAssetExists(Context context, String icon) {
        try {
            String[] fileNames = context.getAssets().list("staticres/image");
            // Each listed name is logged, and the first exact match by StringU.equals returns
            // true; a listing failure gives false.
            for (String name : fileNames) {
                AlvodexLog.logError(name);
                if (StringU.equals(name, icon)) {
                    return true;
                }
            }
        } catch (IOException e) {
            ErrorLogger.reportError(e);
        }
        return false;
    }

    /**
     * @return 判断外部存储空间是否挂载了
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public static void zipFile(String inUrl, String outUrl) {
        try {
            File in = new File(inUrl);
            File out = new File(outUrl);
            InputStream input;
            input = new FileInputStream(in);
            // The archive holds one entry named after the input file, compressed at BEST_SPEED and
            // copied one byte at a time.
            ZipOutputStream output = new ZipOutputStream(new FileOutputStream(out));
            output.setLevel(Deflater.BEST_SPEED);
            output.putNextEntry(new ZipEntry(in.getName()));
            int temp = 0;
            while ((temp = input.read()) != -1) {
                output.write(temp);
            }
            input.close();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getHashedPath(final String resId) {
        final int length = StringU.length(resId);
        String path = null;

        // Examples: 7 gives 00/07/7, 42 gives 00/42/42, 123 gives 01/23/123, and 12345 gives
        // 12/34/12345; unlike the sharded paths, these have no leading separator and no folders
        // are created.
        switch (length) {
            case 0:
                // 不处理
                path = "";
                break;
            case 1:
                path = "00" + File.separator + "0" + resId + File.separator + resId;
                break;
            case 2:
                path = "00" + File.separator + resId + File.separator + resId;
                break;
            case 3:
                path = "0" + resId.substring(0, 1) + File.separator + resId.substring(1, 3) + File.separator + resId;
                break;
            default:
                path = resId.substring(0, 2) + File.separator + resId.substring(2, 4) + File.separator + resId;
        }
        return path;
    }

}
