/*
 * Builds the dependency graph for the word course screens. The builder demands a
 * LearningWordCourseModule and an AppComponent. Construction creates a view-interface provider, a
 * presenter provider that depends on it, and two members injectors. LearningWordCourseFragment and
 * LearningNewGrammerFragment are both injected from the one presenter provider, while
 * getviewinterface and gepresenter expose the two providers directly.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.modules.LearningWordCourseModule;
import com.alvodex.teacher.modules.LearningWordCourseModule_GetPresenterFactory;
import com.alvodex.teacher.modules.LearningWordCourseModule_ProvideiewInterfaceFactory;
import com.alvodex.teacher.ui.features.ILearningWordCourseView;
import com.alvodex.teacher.ui.fragment.LearningNewGrammerFragment;
import com.alvodex.teacher.ui.fragment.LearningNewGrammerFragment_MembersInjector;
import com.alvodex.teacher.ui.fragment.LearningWordCourseFragment;
import com.alvodex.teacher.ui.fragment.LearningWordCourseFragment_MembersInjector;
import com.alvodex.teacher.ui.presenter.LearningWordCoursePresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLearningWordCourseComponent implements LearningWordCourseComponent {
    private Provider<ILearningWordCourseView> provideiewInterfaceProvider;

    private Provider<LearningWordCoursePresenter> getPresenterProvider;

    private MembersInjector<LearningWordCourseFragment> learningWordCourseFragmentMembersInjector;

    /**
     * Built from the same getPresenterProvider as the course fragment injector, so changing that
     * provider changes what both fragment types receive.
     */
    private MembersInjector<LearningNewGrammerFragment> learningNewGrammerFragmentMembersInjector;

    private DaggerLearningWordCourseComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignments run in dependency order. The view provider is handed to the presenter factory,
     * which in turn is handed to both injectors, so moving any assignment earlier would pass a
     * null provider.
     */
    private void initialize(final Builder builder) {
        this.provideiewInterfaceProvider =
                LearningWordCourseModule_ProvideiewInterfaceFactory.create(builder.learningWordCourseModule);
        this.getPresenterProvider =
                LearningWordCourseModule_GetPresenterFactory.create(
                        builder.learningWordCourseModule, provideiewInterfaceProvider);
        this.learningWordCourseFragmentMembersInjector =
                LearningWordCourseFragment_MembersInjector.create(getPresenterProvider);
        this.learningNewGrammerFragmentMembersInjector =
                LearningNewGrammerFragment_MembersInjector.create(getPresenterProvider);
    }

    @Override
    public void inject(LearningWordCourseFragment learningWordCourseFragment) {
        learningWordCourseFragmentMembersInjector.injectMembers(learningWordCourseFragment);
    }

    @Override
    public void inject(LearningNewGrammerFragment learningNewGrammerFragment) {
        // A separate inject overload; Java selects it by the argument's static type, so a
        // reference typed as LearningNewGrammerFragment lands here.
        learningNewGrammerFragmentMembersInjector.injectMembers(learningNewGrammerFragment);
    }

    @Override
    public ILearningWordCourseView getviewinterface() {

        // Returns whatever the module factory yields on this call. Nothing in this component
        // stores the result between calls.
        return provideiewInterfaceProvider.get();
    }

    @Override
    public LearningWordCoursePresenter gepresenter() {

        // Draws from the same provider the two fragment injectors use.
        return getPresenterProvider.get();
    }

    public static final class Builder {
        private LearningWordCourseModule learningWordCourseModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Checks the module before the AppComponent and throws IllegalStateException naming the
         * canonical name of whichever is missing.
         */
        public LearningWordCourseComponent build() {
            if (learningWordCourseModule == null) {
                throw new IllegalStateException(LearningWordCourseModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLearningWordCourseComponent(this);
        }

        public Builder learningWordCourseModule(LearningWordCourseModule learningWordCourseModule) {
            // Null is rejected immediately with NullPointerException, and a second call overwrites
            // the first module.
            this.learningWordCourseModule = Preconditions.checkNotNull(learningWordCourseModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Same null check; the AppComponent only has to be present for build() to succeed.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
