/*
 * Records which guides have been shown in a private SharedPreferences file named _guide, one
 * boolean per key that reads true until markShown writes false.
 */
package cn.alvodex.teacher.views.guide;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * guide state store
 */
public class GuideStateStore {

    private static GuideStateStore instance;
    private static SharedPreferences preferences;

    private GuideStateStore() {
    }

    public static GuideStateStore getInstance(Context context) {
        if (instance == null) {
            synchronized (GuideStateStore.class) {
                if (instance == null) {
                    instance = new GuideStateStore();
                }
            }
        }
        // The preferences handle is refetched on every call, so getInstance must run before
        // markShown or shouldShow.
        preferences = context.getSharedPreferences("_guide", Context.MODE_PRIVATE);
        return instance;
    }

    public void markShown(String key){
        preferences.edit().putBoolean(key, false).commit();
    }

    public boolean shouldShow(String key){
        return preferences.getBoolean(key, true);
    }
}
