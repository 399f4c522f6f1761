/*
 * Implements CourseComponent, which hands out a CoursePresenter rather than injecting a target.
 * initialize() builds a MainView provider from MenuModule, then a CoursePresenter provider from
 * the module, that view provider and ClassroomServiceFactory. It also builds a BCourseActivity
 * members injector from the presenter provider. getPresenter() reads the presenter provider
 * directly.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.MenuModule;
import cn.alvodex.teacher.di.ComposedProviderFactory;
import cn.alvodex.teacher.di.MenuViewFactory;
import cn.alvodex.teacher.remote.ClassroomServiceFactory;
import cn.alvodex.teacher.ui.activity.BCourseActivity;
import cn.alvodex.teacher.ui.activity.CourseActivityMembersInjector;
import cn.alvodex.teacher.ui.contract.CoursePresenter;
import cn.alvodex.teacher.ui.view.MainView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCourseComponent implements CourseComponent {
    private Provider<MainView> viewProvider;
    private Provider<CoursePresenter> presenterProvider;
    private MembersInjector<BCourseActivity> courseActivityMembersInjector;

    private DaggerCourseComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        viewProvider = MenuViewFactory.create(builder.menuModule);
        presenterProvider = ComposedProviderFactory.create(builder.menuModule, viewProvider, ClassroomServiceFactory.create());
        courseActivityMembersInjector = CourseActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public CoursePresenter getPresenter() {
        // No DoubleCheck wraps this provider, so whether two calls return the same presenter
        // depends on ComposedProviderFactory.
        return presenterProvider.get();
    }

    public static final class Builder {
        private MenuModule menuModule;

        private Builder() {}

        public CourseComponent build() {
            // Checked here because initialize() passes the module straight into both factories.
            if (menuModule == null) {
                throw new IllegalStateException(MenuModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerCourseComponent(this);
        }

        /**
         * Null is rejected immediately with NullPointerException, and the builder is returned for
         * chaining.
         */
        public Builder menuModule(MenuModule menuModule) {
            this.menuModule = Preconditions.checkNotNull(menuModule);
            return this;
        }
    }
}
