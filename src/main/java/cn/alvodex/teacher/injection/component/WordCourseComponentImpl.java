/*
 * Serves two word-course fragments from one injection graph built on a WordViewPresenterModule.
 * WordViewFactory makes a DataView provider, and WordPresenterFactory turns the module and that
 * provider into a WordPresenter provider. Separate members injectors for
 * BLearningWordCourseFragment and BLearningNewGrammerFragment are each created from the presenter
 * provider. The two inject overloads are chosen by the argument's declared type and forward to the
 * matching injector, and the builder returns the result typed as LearningCourseComponent.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.WordViewPresenterModule;
import cn.alvodex.teacher.di.WordPresenterFactory;
import cn.alvodex.teacher.di.WordViewFactory;
import cn.alvodex.teacher.ui.contract.WordPresenter;
import cn.alvodex.teacher.ui.fragment.BLearningNewGrammerFragment;
import cn.alvodex.teacher.ui.fragment.BLearningWordCourseFragment;
import cn.alvodex.teacher.ui.fragment.NewGrammerFragmentInjector;
import cn.alvodex.teacher.ui.fragment.WordCourseFragmentInjector;
import cn.alvodex.teacher.ui.view.DataView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see cn.alvodex.teacher.ui.fragment.NewGrammerFragmentInjector
 * @see cn.alvodex.teacher.ui.fragment.WordCourseFragmentInjector
 * @see WordViewPresenterModule
 * @see WordViewFactory
 * @see WordPresenterFactory
 */
public final class WordCourseComponentImpl implements LearningCourseComponent {
    /**
     * Read only by WordPresenterFactory during initialize.
     */
    private Provider<DataView> viewProvider;

    private Provider<WordPresenter> presenterProvider;

    /**
     * Backs the inject overload for BLearningWordCourseFragment.
     */
    private MembersInjector<BLearningWordCourseFragment> courseFragmentMembersInjector;

    /**
     * Backs the inject overload for BLearningNewGrammerFragment.
     */
    private MembersInjector<BLearningNewGrammerFragment> newGrammerFragmentMembersInjector;

    private WordCourseComponentImpl(WordCourseComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * This is the only way to get a builder, since both constructors are private.
     */
    public static WordCourseComponentBuilder builder() {
        return new WordCourseComponentBuilder();
    }

    /**
     * viewProvider must be set before WordPresenterFactory reads it, and presenterProvider
     * before either injector is created. Reordering these lines passes null into the next step.
     */
    private void initialize(final WordCourseComponentBuilder builder) {

        this.viewProvider = WordViewFactory.create(builder.module);

        this.presenterProvider = WordPresenterFactory.create(builder.module, viewProvider);

        this.courseFragmentMembersInjector = WordCourseFragmentInjector
                .create(presenterProvider);

        // Both fragment injectors are built from the same presenterProvider, so both fragment types get
        // their WordPresenter from one factory.
        this.newGrammerFragmentMembersInjector = NewGrammerFragmentInjector
                .create(presenterProvider);
    }

    /**
     * Overload resolution happens at compile time, so the caller must pass the concrete fragment
     * type.
     */
    @Override
    public void inject(BLearningWordCourseFragment bLearningWordCourseFragment) {
        courseFragmentMembersInjector.injectMembers(bLearningWordCourseFragment);
    }

    /**
     * The second overload uses the other injector, built on the same presenter provider.
     */
    @Override
    public void inject(BLearningNewGrammerFragment bLearningNewGrammerFragment) {
        newGrammerFragmentMembersInjector.injectMembers(bLearningNewGrammerFragment);
    }

    public static final class WordCourseComponentBuilder {
        private WordViewPresenterModule module;

        private WordCourseComponentBuilder() {
        }

        /**
         * Throws IllegalStateException if no WordViewPresenterModule was supplied.
         */
        public LearningCourseComponent build() {
            if (module == null) {
                throw new IllegalStateException(WordViewPresenterModule.class.getCanonicalName()
                        + " must be set");
            }
            return new WordCourseComponentImpl(this);
        }

        public WordCourseComponentBuilder initialize(WordViewPresenterModule module) {
            // Null is rejected immediately; a repeat call replaces the module for later builds.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
