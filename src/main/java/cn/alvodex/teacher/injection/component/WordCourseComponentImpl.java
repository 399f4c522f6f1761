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
    private Provider<DataView> presenterProvider;

    private Provider<WordPresenter> viewProvider;

    private MembersInjector<BLearningWordCourseFragment> courseFragmentMembersInjector;

    private MembersInjector<BLearningNewGrammerFragment> newGrammerFragmentMembersInjector;

    /**
     * Only build() calls this, after checking the module. The assert runs only when assertions are
     * enabled.
     */
    private WordCourseComponentImpl(WordCourseComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static WordCourseComponentBuilder builder() {
        return new WordCourseComponentBuilder();
    }

    /**
     * presenterProvider must be set before WordPresenterFactory reads it, and viewProvider
     * before either injector is created. Reordering these lines passes null into the next step.
     */
    private void initialize(final WordCourseComponentBuilder builder) {

        this.presenterProvider = WordViewFactory.create(builder.module);

        this.viewProvider = WordPresenterFactory.create(builder.module, presenterProvider);

        this.courseFragmentMembersInjector = WordCourseFragmentInjector
                .create(viewProvider);

        // Both fragment injectors are built from the same viewProvider, so both fragment types get
        // their WordPresenter from one factory.
        this.newGrammerFragmentMembersInjector = NewGrammerFragmentInjector
                .create(viewProvider);
    }

    @Override
    public void inject(BLearningWordCourseFragment bLearningWordCourseFragment) {
        courseFragmentMembersInjector.injectMembers(bLearningWordCourseFragment);
    }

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

        /**
         * Null is rejected here rather than at build(). Calling it again overwrites the earlier
         * module.
         */
        public WordCourseComponentBuilder initialize(WordViewPresenterModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
