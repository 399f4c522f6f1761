/*
 * Gives presenters a common base: the constructor takes the application context and fetches
 * singleton services from it, and the getters pass straight through to that context. Events given
 * to saveNewLogEvent go on to CountlyUtils.
 */
package com.alvodex.teacher.ui.commons;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.service.CourseUpdateService;
import com.alvodex.teacher.database.service.TeacherConfigService;
import com.alvodex.teacher.utils.tools.CountlyUtils;
import cn.selvonia.commons.tools.PreferenceU;

import java.util.Map;

public abstract class BasePresenterImp implements BasePresenter {

    protected CourseUpdateService updateService;
    protected PreferenceU preferenceU;
    protected TeacherConfigService configService;
    protected Context context;

    public BasePresenterImp() {
        context = TeacherApplication.context();
        // The course-update and config services are fetched only when a user ID is set (non-zero).
        // Otherwise they stay null, so subclasses must check them before use.
        if(TeacherApplication.userID() != 0) {
            updateService = CourseUpdateService.getInstance(context);
            configService = TeacherConfigService.getInstance(context);
        }
        preferenceU = PreferenceU.getInstance(context);
    }

    protected String getString(int strId) {
        return context.getString(strId);
    }

    /**
     * Despite its name, this returns the context's Resources object, not a string.
     */
    protected Resources getString() {
        return context.getResources();
    }

    protected AssetManager getAssets() {
        return context.getAssets();
    }
    /**
     * 保存事件到countly
     */
    @Override
    public void saveNewLogEvent(String key, String value, Map<String, Object> parameter) {
        // Key, value and parameter map are forwarded unchanged to the shared CountlyUtils
        // instance.
        CountlyUtils.getInstance().saveEvent(key, value, parameter);
    }
}
