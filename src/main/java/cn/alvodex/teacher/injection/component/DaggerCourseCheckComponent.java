/*
 * Implements CourseCheckComponent for BCourseCheckActivity. Construction runs initialize() once.
 * It chains a LoginView provider from PopupModule into the LessonView provider, which also takes
 * the CourseParseServiceFactory provider, and hands that into the activity's members injector;
 * inject() then just delegates. The Builder must receive a PopupModule before build(), which
 * otherwise throws IllegalStateException.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.PopupModule;
import cn.alvodex.teacher.di.PopupPresenterFactory;
import cn.alvodex.teacher.di.PopupViewFactory;
import cn.alvodex.teacher.remote.CourseParseServiceFactory;
import cn.alvodex.teacher.ui.activity.BCourseCheckActivity;
import cn.alvodex.teacher.ui.activity.CourseCheckActivityMembersInjector;
import cn.alvodex.teacher.ui.contract.LessonView;
import cn.alvodex.teacher.ui.view.LoginView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCourseCheckComponent implements CourseCheckComponent {
    private Provider<LoginView> viewProvider;
    private Provider<LessonView> presenterProvider;
    private MembersInjector<BCourseCheckActivity> courseCheckActivityMembersInjector;

    private DaggerCourseCheckComponent(Builder builder) {
        // Enforced only when Java assertions are enabled; the private constructor is reached only
        // through build(), which passes the builder itself.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        viewProvider = PopupViewFactory.create(builder.popupModule);
        // Reads viewProvider, so it must stay after the assignment above.
        presenterProvider = PopupPresenterFactory.create(builder.popupModule, viewProvider, CourseParseServiceFactory.create());
        courseCheckActivityMembersInjector = CourseCheckActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(BCourseCheckActivity activity) {
        courseCheckActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private PopupModule popupModule;

        private Builder() {}

        public CourseCheckComponent build() {
            if (popupModule == null) {
                throw new IllegalStateException(PopupModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerCourseCheckComponent(this);
        }

        /**
         * checkNotNull throws NullPointerException on null, so a null module fails here rather
         * than at build().
         */
        public Builder popupModule(PopupModule popupModule) {
            this.popupModule = Preconditions.checkNotNull(popupModule);
            return this;
        }
    }
}
