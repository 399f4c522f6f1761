/*
 * Builds the injection graph for StudentsOralAchievementsActivity from a LessonModule. The module
 * is passed to Builder.studentsOralAchievementsModule on a builder from builder(). initialize
 * turns the module into an exercise view provider and passes it, with an oral achievement request
 * factory, to the presenter factory. The presenter provider then goes into the activity's members
 * injector. inject() delegates each activity to that injector, and the providers are set only
 * once, in the private constructor, so all calls share them.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.StudentOralAchievementRequestFactory;
import com.alvodex.teacher.di.module.LessonModule;
import com.alvodex.teacher.di.module.LessonPresenterFactory;
import com.alvodex.teacher.di.module.LessonViewFactory;
import com.alvodex.teacher.ui.activity.StudentsOralAchievementsActivity;
import com.alvodex.teacher.ui.activity.StudentsOralAchievementsActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.ConvertibleView;
import com.alvodex.teacher.ui.view.ExerciseView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires LessonModule into StudentsOralAchievementsActivity; built only via
 * newBuilder().setModule(module).build().
 */
public final class StudentsOralAchievementsComponentImpl
        implements StudentsOralAchievementsComponent {

    private Provider<ExerciseView> viewProvider;
    private Provider<ConvertibleView> presenterProvider;
    private MembersInjector<StudentsOralAchievementsActivity>
            studentsOralAchievementsActivityMembersInjector;

    private StudentsOralAchievementsComponentImpl(Builder builder) {
        // This check runs only when assertions are enabled. build() is the only caller.
        assert (builder != null);
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // This is created first because the presenter factory takes it as its second argument.
        this.viewProvider =
                LessonViewFactory.create(builder.studentsOralAchievementsModule);

        // The request factory is created here without the module. viewProvider must already be
        // assigned.
        this.presenterProvider =
                LessonPresenterFactory.create(
                        builder.studentsOralAchievementsModule, viewProvider, StudentOralAchievementRequestFactory.create());

        // This is built last, from the presenter provider assigned just above.
        this.studentsOralAchievementsActivityMembersInjector =
                StudentsOralAchievementsActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(StudentsOralAchievementsActivity studentsOralAchievementsActivity) {
        studentsOralAchievementsActivityMembersInjector.injectMembers(studentsOralAchievementsActivity);
    }

    public static final class Builder {
        private LessonModule studentsOralAchievementsModule;

        private Builder() {
        }

        public StudentsOralAchievementsComponent build() {
            // A missing module stops the build with "com.alvodex.teacher.di.module.LessonModule
            // must be set".
            if (studentsOralAchievementsModule == null) {
                throw new IllegalStateException(LessonModule.class.getCanonicalName() + " must be set");
            }
            return new StudentsOralAchievementsComponentImpl(this);
        }

        public Builder studentsOralAchievementsModule(LessonModule module) {
            // A null module throws immediately. A later call replaces the stored module.
            this.studentsOralAchievementsModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
