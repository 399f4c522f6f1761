/*
 * Resolves the app's working directories once through PathUtils against the application context
 * and exposes them through getters. initDirs must run before any getter is used, since every field
 * stays null until then. Most directories live in static fields read through static getters. The
 * test-camera, video and audio directories are instance fields, so they must be read from the
 * singleton returned by getInstance, on which initDirs ran.
 */
package cn.alvodex.teacher.util;

import cn.alvodex.teacher.CustomApplication;
import cn.selvonia.commons.tools.PathUtils;

import java.io.File;

/**
 * 配置与给定好的目录的引用
 */
public class AppDirs {

    /**
     * These static fields are written by initDirs on any instance, and calling it again overwrites
     * them with freshly generated paths.
     */
    private static File filesDir;
    private static File staticResDir;
    private static File teacherDir;

    private File testCameraDir;
    private File videoDir;
    private File audioDir;

    public File getTestCameraDir() {
        return testCameraDir;
    }

    //模糊图片缓存目录
    private static File blurDir;
    //资源缓存目录
    private static File resourceDir;
    //课信息缓存目录
    private static File courseInfoDir;


    public static AppDirs getInstance() {
        return InstanceHolder.instance;
    }

    public static File getStaticResDir() {
        return staticResDir;
    }

    public static File getFilesDir() {
        return filesDir;
    }

    public static File getBlurDir() {
        return blurDir;
    }

    public static File getResourceDir() {
        return resourceDir;
    }

    public static File getCourseInfoDir() {
        return courseInfoDir;
    }

    public File getVideoDir() {
        return videoDir;
    }

    /**
     * The JVM initializes this nested holder only on the first getInstance call, which makes the
     * single instance lazy and thread-safe without locks.
     */
    private static class InstanceHolder {
        private final static AppDirs instance = new AppDirs();
    }

    public void initDirs() {
        blurDir = PathUtils.getInstance().generatePath("", "blur", CustomApplication
                .getAppContext());
        resourceDir = PathUtils.getInstance().generatePath("", "resource", CustomApplication
                .getAppContext());
        courseInfoDir = PathUtils.getInstance().generatePath("", "courseinfo", CustomApplication
                .getAppContext());
        filesDir = PathUtils.getInstance().generatePath("", "files", CustomApplication
                .getAppContext());
        // staticResDir is the "files" folder that holds staticres/ (readers add "staticres/");
        // videoDir and audioDir sit under it.
        staticResDir = PathUtils.getInstance().generatePath("", "files", CustomApplication
                .getAppContext());
        teacherDir = PathUtils.getInstance().generatePath("", "teacher", CustomApplication
                .getAppContext());
        testCameraDir = PathUtils.getInstance().generatePath("", "testCamera",
                CustomApplication
                        .getAppContext());

        // File.separator joins the two segments, so on Android the relative name is "files/video".
        videoDir = PathUtils.getInstance().generatePath("", "files" + File.separator
                + "video", CustomApplication
                .getAppContext());

        audioDir = PathUtils.getInstance().generatePath("", "files" + File.separator
                + "audio", CustomApplication
                .getAppContext());
    }

}
