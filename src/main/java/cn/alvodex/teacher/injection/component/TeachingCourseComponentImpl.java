/*
 * Wires BTeachingCourseActivity from a FragmentModule. FragmentViewFactory yields a BookView
 * provider. FragmentPresenterFactory combines the module, that provider and a teacher course
 * service factory into a TeachingCoursePresenter provider, and
 * TeachingCourseActivityMembersInjector is made from the presenter provider. The wiring runs once
 * in the private constructor, and inject only delegates to the stored injector.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.FragmentModule;
import cn.alvodex.teacher.di.FragmentPresenterFactory;
import cn.alvodex.teacher.di.FragmentViewFactory;
import cn.alvodex.teacher.remote.TeacherCourseServiceFactory;
import cn.alvodex.teacher.ui.activity.BTeachingCourseActivity;
import cn.alvodex.teacher.ui.activity.TeachingCourseActivityMembersInjector;
import cn.alvodex.teacher.ui.contract.TeachingCoursePresenter;
import cn.alvodex.teacher.ui.view.BookView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see cn.alvodex.teacher.di.FragmentViewFactory
 */
public final class TeachingCourseComponentImpl implements TeachingCourseComponent {
    private Provider<BookView> viewProvider;

    private Provider<TeachingCoursePresenter> presenterProvider;

    private MembersInjector<BTeachingCourseActivity> activityMembersInjector;

    private TeachingCourseComponentImpl(TeachingCourseComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static TeachingCourseComponentBuilder builder() {
        return new TeachingCourseComponentBuilder();
    }

    /**
     * Each line reads the field that the line before it set, so the order cannot change.
     */
    private void initialize(final TeachingCourseComponentBuilder builder) {

        this.viewProvider = FragmentViewFactory.create(builder.module);

        this.presenterProvider = FragmentPresenterFactory.create(builder.module, viewProvider, TeacherCourseServiceFactory.create());

        this.activityMembersInjector = TeachingCourseActivityMembersInjector
                .create(presenterProvider);
    }

    @Override
    public void inject(BTeachingCourseActivity bTeachingCourseActivity) {
        activityMembersInjector.injectMembers(bTeachingCourseActivity);
    }

    public static final class TeachingCourseComponentBuilder {
        private FragmentModule module;

        private TeachingCourseComponentBuilder() {
        }

        public TeachingCourseComponent build() {
            // Stops when initialize(FragmentModule) was never called, since the factories read
            // builder.module.
            if (module == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName()
                        + " must be set");
            }
            return new TeachingCourseComponentImpl(this);
        }

        public TeachingCourseComponentBuilder initialize(FragmentModule module) {
            // Null throws here; a repeat call replaces the module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
