/*
 * Wraps one org.json JSONObject, parsed in the package-private constructor, so only code in this
 * package creates one. Every getter reads through the opt methods, so none throws on a missing key
 * or a wrong type.
 */
package cn.selvonia.commons.converter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server answer in the envelope {"returnCode":200,"returnMsg":"","data":...}, read without
 * exceptions: a missing key gives null, 0 or false.
 */
public class XsonObject {

    private final JSONObject json;

    XsonObject(String text) throws JSONException {
        // Throws JSONException for text that is not a JSON object, including a JSON array.
        json = new JSONObject(text);
    }

    /**
     * True when returnCode is 200.
     */
    public boolean isSuccess() {
        // optInt also converts the text "200", so that counts as success; a missing returnCode
        // gives 0 and so false.
        return getInt("returnCode") == 200;
    }

    /**
     * The value as text (an object or array as its JSON); null when absent or JSON null.
     */
    public String getString(String key) {
        Object value = json.opt(key);
        // Without the JSONObject.NULL check, a JSON null would come back as the text "null".
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    /**
     * The value as a number (a numeric string counts); 0 when absent or not a number.
     */
    public int getInt(String key) {
        // A fractional number is cut toward zero, so 200.7 reads as 200.
        return json.optInt(key, 0);
    }

    /**
     * true for a JSON true or the text "true"; else false.
     */
    public boolean getBoolean(String key) {
        return json.optBoolean(key, false);
    }

    /**
     * The array under the key; null when absent or not an array.
     */
    public JSONArray getArray(String key) {
        return json.optJSONArray(key);
    }

    /**
     * Whether the value under the key equals {@code value}: numbers by value (200 matches 200.0),
     * everything else by its text.
     */
    public boolean equals(String key, Object value) {
        Object actual = json.opt(key);
        if (actual == null || actual == JSONObject.NULL) {
            return value == null;
        }
        if (value == null) {
            return false;
        }
        if (actual instanceof Number && value instanceof Number) {
            // For example, equals("returnCode", 200) is true for a JSON 200 or 200.0. A JSON "200"
            // string falls through to the text comparison below and also matches.
            return ((Number) actual).doubleValue() == ((Number) value).doubleValue();
        }
        return actual.toString().equals(value.toString());
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
