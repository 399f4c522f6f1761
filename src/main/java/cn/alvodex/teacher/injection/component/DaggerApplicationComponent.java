/*
 * Implements TeacherAppComponent, the application-level graph: it provides the Application and a
 * FrameworkInjector and injects the latter into CustomApplication. Both providers are wrapped in
 * DoubleCheck, so each computes its value lazily on the first get() and then returns that one
 * instance for the component's lifetime. The Builder requires an AppModule and supplies the
 * FrameworkModule itself.
 */
package cn.alvodex.teacher.injection.component;

import android.app.Application;

import cn.alvodex.android.framework.di.core.FrameworkInjector;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.CustomApplicationMembersInjector;
import cn.alvodex.teacher.di.AppModule;
import cn.alvodex.teacher.di.ApplicationFactory;
import cn.alvodex.teacher.di.FrameworkFactory;
import cn.alvodex.teacher.di.FrameworkModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements TeacherAppComponent {
    private Provider<Application> applicationProvider;
    private Provider<FrameworkInjector> frameworkInjectorProvider;
    private MembersInjector<CustomApplication> customApplicationMembersInjector;

    private DaggerApplicationComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        applicationProvider = DoubleCheck.provider(ApplicationFactory.create(builder.appModule));
        // Depends on applicationProvider, so this line must follow the one above; FrameworkFactory
        // receives the memoized Application provider, so the framework injector is built against
        // the same Application instance.
        frameworkInjectorProvider = DoubleCheck.provider(FrameworkFactory.create(builder.frameworkModule, applicationProvider));
        customApplicationMembersInjector = CustomApplicationMembersInjector.create(frameworkInjectorProvider);
    }

    @Override
    public void inject(CustomApplication application) {
        customApplicationMembersInjector.injectMembers(application);
    }

    public static final class Builder {
        private AppModule appModule;
        private FrameworkModule frameworkModule;

        private Builder() {}

        public TeacherAppComponent build() {
            // A missing AppModule stops the build with IllegalStateException naming that class.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // The Builder has no setter for FrameworkModule, so this default is always the module
            // used.
            if (frameworkModule == null) {
                frameworkModule = new FrameworkModule();
            }
            return new DaggerApplicationComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
