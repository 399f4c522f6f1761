/*
 * Checks JSON text by parsing it and, when it parses, writes it to per-course files; both methods
 * report any exception and return false instead of throwing.
 */
package cn.alvodex.teacher.storage;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.util.FilePaths;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.JsonFileWriter;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonSaver {
    public static boolean saveJsonObject(String json, String courseId) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            FileStorage.writeText(FilePaths.getCourseDetailFile(courseId), json);
            // The parsed object is also handed on, after the raw text has been written.
            JsonFileWriter.save(jsonObject);
        } catch (Exception e) {
            ErrorLogger.reportError(e);
            return false;
        }
        return true;
    }

    public static boolean saveJsonArray(String json, String courseId) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            // An empty array is not written, yet the method still returns true.
            if (jsonArray.length() > 0) {
                FileStorage.writeText(FilePaths.getLessonFile(courseId), json);
            }
        } catch (Exception e) {
            ErrorLogger.reportError(e);
            return false;
        }
        return true;
    }
}
