/*
 * Base for data sources. It takes the application context and preferences, and opens the course
 * and config managers only when a user id is set. Subclasses get string and asset helpers, an
 * analytics hook and a transformer that subscribes on the IO scheduler and delivers on the main
 * thread.
 */
package cn.alvodex.teacher.ui.commons;

import android.content.Context;
import android.content.res.AssetManager;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.countly.Analytics;
import cn.alvodex.teacher.database.helper.CourseUpdateManager;
import cn.alvodex.teacher.database.helper.TeacherConfigManager;
import cn.selvonia.commons.tools.PreferenceU;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseRepository {
    protected Context context;
    protected CourseUpdateManager database;
    protected PreferenceU preferences;
    protected TeacherConfigManager databaseManager;

    public BaseRepository() {
        context = CustomApplication.getAppContext();
        // With user id 0 both managers stay null, so subclasses must not touch database or
        // databaseManager before a user is set.
        if (CustomApplication.getUserId() != 0) {
            database = CourseUpdateManager.getInstance();
            databaseManager = TeacherConfigManager.getInstance();
        }
        preferences = PreferenceU.getInstance(context);
    }

    protected String getStringRes(int id) {
        return context.getString(id);
    }

    protected AssetManager getAssetManager() {
        return context.getAssets();
    }

    public void logCountlyEvent(String key, String segment, Map<String, Object> params) {
        Analytics.getInstance().logEvent(key, segment, params);
    }

    /**
     * Apply with compose so the work runs on the IO scheduler and results land on the main thread.
     */
    protected <T> Observable.Transformer<T, T> getIoTransformer() {
        return t -> applyIoSchedulers(t);
    }

    private static Observable applyIoSchedulers(Observable t) {
        return t.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
