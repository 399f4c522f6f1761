/*
 * Wraps the package's default SharedPreferences with typed save and read calls, and each read
 * without a default falls back to "", false or 0. Every getInstance call builds a new wrapper, but
 * all wrappers read and write the same stored values. Saves use apply, so the in-memory value
 * changes at once and the disk write happens in the background.
 */
package cn.selvonia.commons.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's SharedPreferences: the default preferences file of the package. Android keeps one
 * SharedPreferences object per file, so every instance sees the same values.
 */
public class PreferenceU {

    private final SharedPreferences preferences;

    private PreferenceU(Context context) {
        // Using the application context keeps a long-lived wrapper from holding on to an activity.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static PreferenceU getInstance(Context context) {
        return new PreferenceU(context);
    }

    public void saveString(String key, String value) {
        // apply returns at once, and a getString right after already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * "" when the key is not set.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        // Reading a key that was stored under another type throws ClassCastException, as every
        // SharedPreferences getter does.
        return preferences.getString(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * false when the key is not set.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * 0 when the key is not set.
     */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void saveLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * 0 when the key is not set.
     */
    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    /**
     * Removes one key.
     */
    public void clear(String key) {
        // Only this key is removed; all other keys stay.
        preferences.edit().remove(key).apply();
    }
}
