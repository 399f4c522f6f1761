/*
 * Stores a course-info JSON object as one text file per top-level key. The files go in a directory
 * sharded by the MD5 of the object's "id", under AppDirs' course-info directory, so
 * AppDirs.initDirs must have run first. Objects lacking "id" write nothing. The "exercises" array
 * is filtered before writing, keeping only entries whose type is 0, 572 or 573 and reporting the
 * rest.
 */
package cn.alvodex.teacher.util;

import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.debug.AlvodexLog;
import com.alvodex.teacher.utils.tools.BaseJson;
import cn.selvonia.commons.tools.MD5;
import cn.selvonia.commons.tools.StringU;

import java.io.File;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFileWriter extends BaseJson {

    public static void save(JSONObject json) throws JSONException {
        if (json.has("id")) {
            //对id取MD5
            String courseInfoId = MD5.GetMD5Code(json.getString("id"));
            // Keys are written one at a time, so a JSONException on a later key leaves files for
            // earlier keys already on disk.
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String jsonKey = keys.next();
                //课信息的存储位置
                String shardedCachePath = FileStorage.getShardedCachePath(courseInfoId);
                // For example, key "title" is written to title.bf in the sharded directory, so all
                // keys of one id share that directory.
                File file = new File(AppDirs
                        .getCourseInfoDir() + shardedCachePath, jsonKey + ".bf");
                if (StringU.equals(jsonKey, "exercises")) {
                    JSONArray exerciseJsonArr = json.getJSONArray(jsonKey);
                    JSONArray newExerciseJsonArr = new JSONArray();
                    int len = exerciseJsonArr.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject exerciseJson = exerciseJsonArr.getJSONObject(i);
                        // Entries without a "type" key are dropped without any report.
                        if (exerciseJson.has("type")) {
                            int exerciseType = exerciseJson.getInt("type");
                            if (exerciseType == 0 || exerciseType == 572 || exerciseType == 573) {
                                newExerciseJsonArr.put(exerciseJson);
                            } else {
                                OnlineCourseTracker
                                        .reportDebugMessage("没有找到所属的模版类型" + exerciseJson);
                                AlvodexLog.logDebug("没有找到所属的模版类型");
                            }
                        }
                    }

                    FileStorage.writeText(file.getPath(), newExerciseJsonArr.toString());
                } else {
                    FileStorage.writeText(file.getPath(), json.getString(jsonKey));
                }
            }
        }
    }
}
