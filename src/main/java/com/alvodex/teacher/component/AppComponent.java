/*
 * Application-wide Dagger graph over AppModule and DomainModule. Every screen component's builder
 * needs its instance, so it must exist before any screen graph is built.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.modules.AppModule;
import com.alvodex.teacher.modules.DomainModule;
import com.alvodex.teacher.ui.activity.ChangeServerActivity;
import com.alvodex.teacher.ui.activity.GuideActivity;

import dagger.Component;

/**
 * Root component of TeacherApplication; the screen components take it as their dependency.
 */
@Component(modules = {AppModule.class, DomainModule.class})
public interface AppComponent {
    // Fills the application's injected fields; they stay unset until this runs.
    void inject(TeacherApplication app);

    void inject(GuideActivity activity);

    void inject(ChangeServerActivity activity);
}
