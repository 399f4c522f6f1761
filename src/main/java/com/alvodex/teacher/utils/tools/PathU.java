package com.alvodex.teacher.utils.tools;

import android.content.Context;
import android.os.Environment;

import com.alvodex.teacher.base.BaseException;

import java.io.File;
import java.io.IOException;

/**
 * Singleton holding the app's directory roots. The File getters return null until initDirs runs,
 * and the String getters throw NullPointerException then.
 */
public class PathU {
    private File files;

    private File uilPath;

    private File innerDataPath;

    private File blurPath;

    private File courseInfo;

    private File resourcePath;

    private File testVideoPath;

    public File getTestVideoPath() {
        return testVideoPath;
    }

    /**
     * Replaces the directory without creating it. Only initDirs runs forceMkdir.
     */
    public void setTestVideoPath(File testVideoPath) {
        this.testVideoPath = testVideoPath;
    }

    public File getFiles() {
        return files;
    }

    /**
     * File.getPath drops the trailing separator, so callers append File.separator.
     */
    public String getFilesPath() {
        return files.getPath();
    }

    public File getUilPath() {
        return uilPath;
    }

    public File getBlurPath() {
        return blurPath;
    }

    public File getInnerDataPath() {
        return innerDataPath;
    }

    public File getCourseInfo() {
        return courseInfo;
    }

    public String getCoursePath() {
        return courseInfo.getPath();
    }

    /**
     * Also moves where FileU.autoCreateCourseDir, JsonU and deleteCache work.
     */
    public void setCourseInfo(File courseInfo) {
        this.courseInfo = courseInfo;
    }

    public File getResourceFile() {
        return resourcePath;
    }

    public String getResourcePath() {
        return resourcePath.getPath();
    }

    /**
     * Also moves the root used by FileU.autoCreateDir and deleteCache.
     */
    public void setResourcePath(File resourcePath) {
        this.resourcePath = resourcePath;
    }

    private static File storageDir = null;      //最新存放文件的目录
    private static PathU instance = null;

    private PathU() {
    }

    public static PathU getInstance() {
        if (instance == null)
            instance = new PathU();
        return instance;
    }

    private static String pathPrefix;

    public static String getPathPrefix() {
        return pathPrefix;
    }

    /**
     * 根据 channel,appName 和context 生成所需要的所有文件夹
     *
     * @param channel
     * @param appName
     * @param context
     */
    public void initDirs(String channel, String appName,
                         Context context) {
        // Must be set before the generate calls, which all read pathPrefix. getPathPrefix returns
        // null until then.
        pathPrefix = "/Alvodex/Teacher/";
        files = generateFilesPath(channel, appName, context);
        uilPath = generateUilPath(channel, appName, context);
        blurPath = generateBlurPath(channel, appName, context);
        innerDataPath = generateInnerDataPath(channel, appName, context);
        resourcePath = generateResourcePath(channel, appName, context);
        courseInfo = generateCourseInfoPath(channel, appName, context);
        testVideoPath = testVideoFilesPath(channel, appName, context);

        // The first failing forceMkdir skips the remaining ones. The failure is only printed, so
        // later directories may be missing.
        try {
            //如果文件夹不存在，创建文件夹
            FileU.forceMkdir(files);
            FileU.forceMkdir(uilPath);
            FileU.forceMkdir(blurPath);
            FileU.forceMkdir(innerDataPath);
            FileU.forceMkdir(resourcePath);
            FileU.forceMkdir(courseInfo);
            FileU.forceMkdir(testVideoPath);
        } catch (IOException e) {
            BaseException.print(e);
        }
    }

    /**
     * 生成InnerDaPath 路径
     *
     * @param channel CHANNEL
     * @param appName NAME
     * @param context context
     * @return 文件夹路径
     */
    private static File generateInnerDataPath(String channel, String appName,
                                              Context context) {
        String innerDataPath = null;
        // A null channel drops that segment, so appName "a" gives "/Alvodex/Teacher/a/innerdata/".
        if (channel == null)
            innerDataPath = pathPrefix + appName + "/innerdata/";
        else
            innerDataPath = pathPrefix + channel + "/" + appName
                    + "/innerdata/";

        return new File(getStorageDir(context), innerDataPath);
    }

    /**
     * 生成文件目录
     *
     * @param channel CHANNEL
     * @param appName NAME
     * @param context context
     * @return 文件夹路径
     */
    private static File generateFilesPath(String channel, String appName,
                                          Context context) {
        // java.io.File collapses the doubled slashes. Channel "c" and appName "a" give
        // <storage>/Alvodex/Teacher/c/a/files.
        String _files = "/files/";
        String filesPath = null;
        if (channel == null)
            filesPath = pathPrefix + appName + "/" + _files + "/";
        else
            filesPath = pathPrefix + channel + "/" + appName + "/" + _files
                    + "/";

        return new File(getStorageDir(context), filesPath);
    }

    /**
     * test video
     *
     * @param channel CHANNEL
     * @param appName NAME
     * @param context context
     * @return 文件夹路径
     */
    private static File testVideoFilesPath(String channel, String appName,
                                           Context context) {
        String filesPath = null;
        if (channel == null)
            filesPath = pathPrefix + appName + "/testVideo/";
        else
            filesPath = pathPrefix + channel + "/" + appName + "/"
                    + "testVideo" + "/";

        return new File(getStorageDir(context), filesPath);
    }

    /**
     * 生成 Blur 路径
     *
     * @param channel CHANNEL
     * @param appName NAME
     * @param context context
     * @return 文件夹路径
     */
    private static File generateBlurPath(String channel, String appName,
                                         Context context) {
        String blurPath = null;
        if (channel == null)
            blurPath = pathPrefix + appName + "/blur/";
        else
            blurPath = pathPrefix + channel + "/" + appName + "/blur/";

        return new File(getStorageDir(context), blurPath);
    }

    /**
     * 返回资源缓存目录
     *
     * @param channel CHANNEL
     * @param appName NAME
     * @param context context
     * @return 文件夹路径
     */
    private static File generateResourcePath(String channel, String appName,
                                             Context context) {
        String resourcePath = null;
        if (channel == null)
            resourcePath = pathPrefix + appName + "/resource/";
        else
            resourcePath = pathPrefix + channel + "/" + appName + "/resource/";

        return new File(getStorageDir(context), resourcePath);
    }

    /**
     * Universal Image Loader path 路径
     *
     * @param channel CHANNEL
     * @param appName NAME
     * @param context context
     * @return 文件夹路径
     */
    private static File generateUilPath(String channel, String appName,
                                        Context context) {
        String uilPath = null;
        if (channel == null)
            uilPath = pathPrefix + appName + "/uil-image/";
        else
            uilPath = pathPrefix + channel + "/" + appName + "/uil-image/";

        return new File(getStorageDir(context), uilPath);
    }

    /**
     * 课程信息目录
     *
     * @param channel CHANNEL
     * @param appName NAME
     * @param context context
     * @return 文件夹路径
     */
    private static File generateCourseInfoPath(String channel, String appName,
                                               Context context) {
        String filesPath = null;
        if (channel == null)
            filesPath = pathPrefix + appName + "/courseinfo/";
        else
            filesPath = pathPrefix + channel + "/" + appName + "/courseinfo/";

        return new File(getStorageDir(context), filesPath);
    }

    /**
     * 存储目录
     *
     * @param context
     * @return
     */
    public static File getStorageDir(Context context) {
        // Only the internal fallback is cached. The external branches return without setting
        // storageDir, so they are re-resolved on every call.
        if (storageDir == null) {
            if (EnvironmentU.isExitsSdcard()) {//如果有sd卡
                File cache = context.getExternalCacheDir();
                if (cache != null) {
                    // The parent of the external cache directory is the app-specific external
                    // directory, which is removed when the app is uninstalled.
                    File parentDir = cache.getParentFile();
                    if (parentDir.exists() && parentDir.canWrite()) {
                        return parentDir;
                    }
                }
                // Used when the cache directory is unavailable or its parent is not writable. It
                // builds the app-specific path by hand under the external storage root.
                String  parseDir = "/Android/data/" + context.getPackageName() + "/";
                String path = Environment.getExternalStorageDirectory().getPath() + parseDir ;
                FileU.ifNotExistCreateDir(path);
                return new File(path);
            } else {//外部存储不可用
                // getDir creates an "app_Alvodex" directory in private internal storage if it is
                // missing.
                storageDir = context.getDir("Alvodex", Context.MODE_PRIVATE);
            }
        }
        return storageDir;
    }

    /**
     * 老版本的storageDir
     */
    private static File oldStorageDir = null;

    /**
     * Returns the earlier root: "Alvodex/Teache" on external storage, or the internal "Alvodex"
     * directory when there is no SD card or its root is missing. Cached after the first call.
     */
    public static File getOldStorageDir(Context context) {
        if (oldStorageDir == null) {
            if (EnvironmentU.isExitsSdcard()) {
                File sdcardDir = Environment.getExternalStorageDirectory();
                if (sdcardDir.exists()) {
                    oldStorageDir = new File(sdcardDir,
                            "Alvodex/Teache");
                    return oldStorageDir;
                }
            }
            oldStorageDir = context.getDir("Alvodex",
                    Context.MODE_PRIVATE);
        }
        return oldStorageDir;
    }
}
