/*
 * Reads one top-level value from the text of a JSON object, parsing the whole string again with
 * org.json on every call. Each getter takes the same path: empty json or key gives the default, a
 * missing key gives the default, and a JSONException from parsing or type conversion is swallowed
 * and also gives the default. The two-argument forms use null, 0, false or 0.0 as defaults, and
 * getJsonArray has no default parameter and returns null.
 */
package com.alvodex.teacher.utils.tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.selvonia.commons.tools.StringU;

public class BaseJson {

    public static String getString(String json, String key) {
        return getString(json, key, null);
    }

    public static String getString(String json, String key, String defaultValue) {
        if (StringU.isEmpty(json)) {
            return defaultValue;
        } else if (StringU.isEmpty(key)) {
            return defaultValue;
        }

        try {
            JSONObject jsonObj = new JSONObject(json);
            if (jsonObj.has(key)) {
                // org.json's getString turns non-string values into text, so a numeric value 5
                // comes back as "5".
                return jsonObj.getString(key);
            }
        } catch (JSONException e) {
        }
        return defaultValue;
    }

    public static JSONArray getJsonArray(String json, String key) {
        if (StringU.isEmpty(json)) {
            return null;
        } else if (StringU.isEmpty(key)) {
            return null;
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (jsonObj.has(key)) {
                return jsonObj.getJSONArray(key);
            }
        } catch (JSONException e) {
        }
        return null;
    }

    public static long getLong(String json, String key) {
        // Delegates with 0 as the default, so a stored 0 and an absent key look the same to the
        // caller.
        return getLong(json, key, 0);
    }

    public static long getLong(String json, String key, long defaultValue) {
        if (StringU.isEmpty(json)) {
            return defaultValue;
        } else if (StringU.isEmpty(key)) {
            return defaultValue;
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (jsonObj.has(key)) {
                // getLong also accepts numeric strings and doubles, e.g. "42" gives 42 and 3.9
                // gives 3; a non-numeric value throws and falls through to the default.
                return jsonObj.getLong(key);
            }
        } catch (JSONException e) {
        }
        return defaultValue;
    }

    public static int getInt(String json, String key) {
        return getInt(json, key, 0);
    }

    public static int getInt(String json, String key, int defaultValue) {
        if (StringU.isEmpty(json)) {
            return defaultValue;
        } else if (StringU.isEmpty(key)) {
            return defaultValue;
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (jsonObj.has(key)) {
                return jsonObj.getInt(key);
            }
        } catch (JSONException e) {

        }
        return defaultValue;
    }

    public static boolean getBoolean(String json, String key) {
        return getBoolean(json, key, false);
    }

    public static boolean getBoolean(String json, String key, boolean defaultValue) {
        if (StringU.isEmpty(json)) {
            return defaultValue;
        } else if (StringU.isEmpty(key)) {
            return defaultValue;
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (jsonObj.has(key)) {
                // getBoolean accepts true and false or the strings "true" and "false" in any case;
                // any other value throws and yields the default.
                return jsonObj.getBoolean(key);
            }
        } catch (JSONException e) {

        }
        return defaultValue;
    }

    public static double getDouble(String json, String key) {
        return getDouble(json, key, 0);
    }

    public static double getDouble(String json, String key, double defaultValue) {
        if (StringU.isEmpty(json)) {
            return defaultValue;
        } else if (StringU.isEmpty(key)) {
            return defaultValue;
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (jsonObj.has(key)) {
                // Numeric strings such as "2.5" are also converted; other values throw and return
                // the default.
                return jsonObj.getDouble(key);
            }
        } catch (JSONException e) {

        }
        return defaultValue;
    }
}
