/*
 * Splits one course JSON object into a ".bf" file per top-level key. The files go in a directory
 * sharded from the MD5 of the course id.
 */
package com.alvodex.teacher.utils.tools;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.selvonia.commons.tools.StringU;
import cn.selvonia.commons.tools.MD5;

public class JsonU extends BaseJson {

    public static void parseCourseInfo(JSONObject jsonObject) throws JSONException, IOException {
        // Objects without "id" write nothing.
        if (!jsonObject.has("id")) return;
        String courseMD5 = MD5.GetMD5Code(jsonObject.getString("id"));
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Recomputed for every key, but the id is fixed, so each key maps to the same
            // directory.
            String path = FileU.autoCreateCourseDir(courseMD5);
            File file = new File(PathU.getInstance().getCourseInfo() + path, key + ".bf");
            if (StringU.equals(key, "exercises")) {
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                JSONArray array = new JSONArray();
                int length = jsonArray.length();

                for (int i = 0; i < length; i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // Exercises with no "type", or a type other than 0, are dropped before
                    // writing.
                    if (object.has("type") && object.getInt("type") == 0) {
                        array.put(object);
                    }
                }
                // The boolean write result is ignored, so a failed write does not stop the loop or
                // throw.
                FileU.writeDataToFile(file.getPath(), array.toString());
            } else {
                FileU.writeDataToFile(file.getPath(), jsonObject.getString(key));
            }
        }
    }
}
