/*
 * Extends the roster loader with helpers for OSS upload policies and upload object paths. A stored
 * policy is read locally, and a fresh one is requested from OssPolicyService. Paths are built from
 * a bucket and a lesson id, plus a name or a timestamp.
 */
package cn.alvodex.teacher.ui.commons;

import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.OssPolicy;
import cn.alvodex.teacher.remote.OssPolicyService;
import cn.alvodex.teacher.util.StaticResources;
import cn.selvonia.commons.converter.GsonCallback;

import java.io.File;

public abstract class CourseResourceBase extends StudentRosterLoader {

    /**
     * Any exception while loading is reported and turned into a null return.
     */
    public OssPolicy getOssPolicy() {
        try {
            return StaticResources.loadAvatarConfig();
        } catch (Exception e) {
            ErrorLogger.reportError(e);
            return null;
        }
    }

    public void requestOssPolicy(String type, String objectKey, GsonCallback<OssPolicy> callback) {
        new OssPolicyService().getOssPolicy(type, objectKey, callback);
    }

    public void handleCourseResult(OssPolicy result, String fileName, String courseId, String path) {

    }

    public String buildFigurePath(String bucket, String lessonId) {
        // Uses a timestamp in seconds: bucket b, lesson 7 at 1000000 s gives
        // b/7/figure/1000000.jpg, so two calls within one second produce the same path.
        return bucket + "/" + lessonId + "/figure/" + System.currentTimeMillis() / 1000 + ".jpg";
    }

    /**
     * Example: b, 7 and a.mp3 give b/android/7/a.mp3, since File.separator is a slash on Android.
     */
    public String buildAndroidPath(String bucket, String lessonId, String name) {
        StringBuilder sb = new StringBuilder();
        sb.append(bucket);
        sb.append("/android/");
        sb.append(lessonId);
        sb.append(File.separator);
        sb.append(name);
        AlvodexLog.printSeparatorAndMessage(sb.toString());
        return sb.toString();
    }
}
