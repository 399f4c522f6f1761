package cn.selvonia.commons.tools;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 工具: objects to JSON and back, and reading one key of a JSON object as a bean or a list.
 * Malformed JSON throws Gson's JsonSyntaxException, as Gson does.
 */
public class GsonU {

    private static final Gson gson = new Gson();

    public static String string(Object object) {
        return gson.toJson(object);
    }

    public static <T> T convert(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> T convert(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * The value under {@code key} of a JSON object, as the list type given (for example
     * {@code new TypeToken<List<Sentence>>(){}.getType()}). Null when the text is empty, not an
     * object, or has no such key.
     */
    public static List getListByKey(String json, String key, Type type) {
        JsonElement element = getElement(json, key);
        return element == null ? null : (List) gson.fromJson(element, type);
    }

    /**
     * The value under {@code key} of a JSON object, as {@code cls}. Null when the text is empty,
     * not an object, or has no such key.
     */
    public static <T> T getBeanByKey(String json, String key, Class<T> cls) {
        JsonElement element = getElement(json, key);
        return element == null ? null : gson.fromJson(element, cls);
    }

    private static JsonElement getElement(String json, String key) {
        if (StringU.isEmpty(json) || key == null) {
            return null;
        }
        JsonElement root = new JsonParser().parse(json);
        if (!root.isJsonObject()) {
            return null;
        }
        JsonObject object = root.getAsJsonObject();
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element;
    }
}
