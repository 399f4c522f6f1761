/*
 * Creates a new AnalyticsManager from the application context on every request.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.domain.AnalyticsManager;

import dagger.Module;
import dagger.Provides;

@Module
public class DomainModule {

    @Provides
    public AnalyticsManager provideAnalyticsManager() {
        return new AnalyticsManager(TeacherApplication.context());
    }
}
