/*
 * Static helpers that place, read and write app files under the roots held by the PathU singleton.
 * PathU.initDirs must have run first, because the roots are its fields and stay null until then.
 * Cached names are spread over two directory levels taken from their first characters. Callers
 * join the relative path that comes back to the same root. Reads open streams under the files
 * root, and the write methods create the target through the inherited ifNotExistCreateFile before
 * copying. Most failures are printed or swallowed and reported as false, an empty string or null
 * rather than thrown.
 */
package com.alvodex.teacher.utils.tools;

import android.content.Context;

import org.apache.commons.io.IOUtils;

import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.callback.DeleteCacheCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import cn.selvonia.commons.tools.StringU;

/**
 * Inherits static helpers such as forceMkdir, deleteFile, ifNotExistCreateFile, readFileToString
 * and write, which the methods below call unqualified.
 */
public class FileU extends cn.selvonia.commons.tools.FileU {

    /**
     * 自动创建目录
     *
     * @param filename 文件名
     * @return 文件路径
     */
    public static String autoCreateDir(String filename) {
        // A name shorter than three characters throws StringIndexOutOfBoundsException here. With
        // "/" as separator, "abcdef" gives "/ab/c/", and the method returns "/ab/c/abcdef".
        String one = filename.substring(0, 2);
        String two = filename.substring(2, 3);
        String filePath = File.separator + one + File.separator + two + File.separator;
        File dataFile = new File(PathU.getInstance().getResourcePath() + filePath);
        // Only the two shard levels are created under the resource root. Nothing named after the
        // filename itself is made, and the returned path stays relative to that root.
        if (!dataFile.exists()) dataFile.mkdirs();
        return filePath + filename;
    }

    /**
     * Same sharding as autoCreateDir, but under the course-info root. JsonU passes an MD5 string
     * here and then uses the result as a parent directory for its ".bf" files.
     */
    public static String autoCreateCourseDir(String filename) {
        String one = filename.substring(0, 2);
        String two = filename.substring(2, 3);
        String filePath = File.separator + one + File.separator + two + File.separator;
        File dataFile = new File(PathU.getInstance().getCourseInfo() + filePath);
        if (!dataFile.exists()) dataFile.mkdirs();
        return filePath + filename;
    }

    /**
     * 判断SD卡中数据文件是否存在
     *
     * @param filename 文件名
     * @return {@code true}/{@code false}
     */
    public static boolean hasSdStaticResFile(String filename) {
        boolean flag = false;
        File file;
        try {
            // No separator is inserted, so filename must begin with one, unlike
            // getDataInputStream. The catch returns false if building the path throws.
            file = new File(PathU.getInstance().getFilesPath() + filename);
        } catch (Exception e) {
            return flag;
        }
        // A zero-length file is treated the same as a missing one.
        if (file.exists() && file.length() != 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * 返回data文字资源
     *
     * @param filename 文件名
     * @return 文字资源
     */
    public static String getDataString(String filename) {
        // Stays "" when the file is missing, because the stream is then null, or when reading
        // fails.
        String data = "";
        InputStream in = null;
        try {
            in = getDataInputStream(filename);
            if (in != null) data = IOUtils.toString(in);
        } catch (IOException e) {
            BaseException.print(e);
        } finally {
            IOUtils.closeQuietly(in);
        }
        return data;
    }

    /**
     * Inserts a separator between the files root and filename. Returns null when the file cannot
     * be opened, and the caller owns and must close the stream.
     */
    public static InputStream getDataInputStream(String filename) {
        L.d(filename);
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(PathU.getInstance().getFilesPath() + File.separator + filename);
        } catch (FileNotFoundException e) {
            BaseException.print(e);
        }
        return inputStream;
    }

    /**
     * 数据目录
     *
     * @param workspaceRootPath 文件根路径
     */
    public static boolean clearFiles(String workspaceRootPath) {
        // Reports true even when the path does not exist. It reports false only if the delete
        // throws.
        boolean flag = false;
        try {
            File file = new File(workspaceRootPath);
            if (file.exists()) deleteFile(file);
            flag = true;
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * 清除缓存
     *
     * @param cacheCallback 回调接口
     */
    public static void deleteCache(DeleteCacheCallback cacheCallback) {
        // The course-info root is deleted before the resource root. If the first delete throws,
        // the second is not attempted and fail() runs instead, synchronously on the calling
        // thread.
        try {
            deleteFile(PathU.getInstance().getCourseInfo());
            deleteFile(PathU.getInstance().getResourceFile());
            cacheCallback.success();
        } catch (Exception e) {
            cacheCallback.fail();
        }
    }


    /**
     * 将入口流写入文件中
     *
     * @param filePath
     * @param in       开始写文件，必定会断开InputStream
     * @return {@code true}：写文件成功<br> {@code false}：写文件失败
     */
    public static boolean writeStreamToFile(String filePath, InputStream in) {
        FileOutputStream out = null;
        try {
            // Returns false when the file cannot be created or copying fails.
            if (!ifNotExistCreateFile(filePath)) {
                L.i(" file create error");
                return false;
            }

            File file = new File(filePath);
            // Opening the stream truncates any existing content at filePath.
            out = new FileOutputStream(file);
            // copyLarge copies in chunks, so streams longer than 2 GB are handled.
            IOUtils.copyLarge(in, out);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Both streams are closed on every path, including the early false return, so the
            // caller must not reuse in.
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * 头像文件
     */
    public static File getAvatarFile() {
        String path = "avatar.jpg";
        File file = new File(PathU.getInstance().getBlurPath() + File.separator + path);
        // An existing avatar is replaced by an empty file. When none exists, nothing is created,
        // and the File is returned either way.
        if (file.exists()) {
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                BaseException.print(e);
            }
        }
        return file;
    }

    /**
     * Same reset-to-empty behaviour as getAvatarFile, using a separate name in the blur directory.
     */
    public static File getTempAvatarFile() {
        String path = "tempAvatar.jpg";
        File file = new File(PathU.getInstance().getBlurPath() + File.separator + path);
        if (file.exists()) {
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                BaseException.print(e);
            }
        }
        return file;
    }

    /**
     * 创建文件并写入
     *
     * @param path 文件路径
     * @param data 数据
     */
    public static boolean writeDataToFile(String path, String data) {
        File file = new File(path);
        FileOutputStream out = null;
        try {
            // Parent directories are not created here, so a missing parent makes the open fail and
            // the method return false.
            out = new FileOutputStream(file);
            // Returns true once the stream has opened, whether or not canWrite let the data be
            // written.
            if (file.canWrite()) IOUtils.write(data, out);
            return true;
        } catch (Exception e) {
            BaseException.print(e);
            return false;
        } finally {
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * 写入文件
     *
     * @param filePath 目录+文件名
     * @param is       文件流
     */
    public static boolean writeDataToFile(String filePath, InputStream is) {
        // Delegates to writeStreamToFile, so the stream is always closed and the file is created
        // if absent.
        return writeStreamToFile(filePath, is);
    }

    /**
     * 读取文件数据
     *
     * @param path 完整文件路径
     * @return 所有字符数据
     */
    public static String readDataFromFile(String path) {
        String content = "";
        try {
            // Returns "" when reading throws IOException.
            content = readFileToString(new File(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 写字符串到文件中
     *
     * @param filePath 目录+文件名
     * @param data     文字资源
     * @return {@code true}：写文件成功<br> {@code false}：写文件失败
     */
    public static boolean writeStringToFile(String filePath, String data) {
        try {
            // Returns false when the file cannot be created or writing fails. Write errors are printed.
            if (!ifNotExistCreateFile(filePath)) {
                BaseException.print(new Exception(" file create error"));
                return false;
            }
            File file = new File(filePath);
            // Uses the inherited write after the file is guaranteed to exist.
            write(file, data);
        } catch (Exception e) {
            BaseException.print(e);
            return false;
        }
        return true;
    }

    /**
     * 编程方式，读取assert文件夹中文件
     *
     * @param context  Context
     * @param filePath 文件路径
     */
    public static boolean imageIsExist(Context context, String filePath) {

        try {
            String[] list_image = context.getAssets().list("staticres/image"); // 取得assets的staticres文件夹下的image文件夹下的文件名,存入string数组
            for (String str : list_image) {
                L.d(str);
                // Compares against bare asset names, so filePath must be a file name without
                // directories. An empty listing gives false.
                if (StringU.equals(str, filePath)) return true;
            }
        } catch (IOException e) {
            BaseException.print(e);
        }
        return false;
    }

}
