/*
 * Serves four learning fragments from one injection graph built on a GrabOrderViewPresenterModule.
 * GrabOrderViewFactory makes a ControlView provider. GrabOrderPresenterFactory turns the module
 * and that provider into an ActivityView provider, with no remote service factory passed in. Four
 * members injectors are each created from that presenter provider. The four inject overloads are
 * resolved by the fragment's declared type at the call site, and each forwards to its own
 * injector.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.GrabOrderViewPresenterModule;
import cn.alvodex.teacher.di.GrabOrderPresenterFactory;
import cn.alvodex.teacher.di.GrabOrderViewFactory;
import cn.alvodex.teacher.ui.contract.ActivityView;
import cn.alvodex.teacher.ui.fragment.ArticleReadSentenceFragmentInjector;
import cn.alvodex.teacher.ui.fragment.BLearningArticleActivityReadSentenceFragment;
import cn.alvodex.teacher.ui.fragment.BLearningPicDialogActivityCosplayFragment;
import cn.alvodex.teacher.ui.fragment.BLearningWordActivityReadFragment;
import cn.alvodex.teacher.ui.fragment.BLearningWordActivityReciteFragment;
import cn.alvodex.teacher.ui.fragment.CosplayFragmentInjector;
import cn.alvodex.teacher.ui.fragment.WordReadFragmentInjector;
import cn.alvodex.teacher.ui.fragment.WordReciteFragmentInjector;
import cn.alvodex.teacher.ui.view.ControlView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see cn.alvodex.teacher.di.GrabOrderPresenterFactory
 * @see cn.alvodex.teacher.di.GrabOrderViewFactory
 * @see cn.alvodex.teacher.di.GrabOrderViewPresenterModule
 * @see cn.alvodex.teacher.ui.fragment.ArticleReadSentenceFragmentInjector
 * @see cn.alvodex.teacher.ui.fragment.CosplayFragmentInjector
 * @see cn.alvodex.teacher.ui.fragment.WordReadFragmentInjector
 * @see cn.alvodex.teacher.ui.fragment.WordReciteFragmentInjector
 */
public final class LearningComponentImpl implements LearningFragmentComponent {
    /**
     * Read only by GrabOrderPresenterFactory during initialize.
     */
    private Provider<ControlView> viewProvider;


    /**
     * Despite the field name, this holds ActivityView instances; this is the type that all four
     * fragment injectors receive.
     */
    private Provider<ActivityView> presenterProvider;


    /**
     * Injector for BLearningWordActivityReadFragment; only the matching inject overload uses it.
     */
    private MembersInjector<BLearningWordActivityReadFragment> readFragmentMembersInjector;


    /**
     * Injector for BLearningWordActivityReciteFragment; only its own inject overload uses it.
     */
    private MembersInjector<BLearningWordActivityReciteFragment> reciteFragmentMembersInjector;


    /**
     * Injector for BLearningArticleActivityReadSentenceFragment; only its own inject overload uses
     * it.
     */
    private MembersInjector<BLearningArticleActivityReadSentenceFragment> readSentenceFragmentMembersInjector;


    /**
     * Injector for BLearningPicDialogActivityCosplayFragment; only its own inject overload uses
     * it.
     */
    private MembersInjector<BLearningPicDialogActivityCosplayFragment> cosplayFragmentMembersInjector;


    private LearningComponentImpl(LearningComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static LearningComponentBuilder builder() {
        return new LearningComponentBuilder();
    }

    /**
     * viewProvider must be set before GrabOrderPresenterFactory reads it. All four injectors
     * below read presenterProvider, so it must be assigned before any of them.
     */
    private void initialize(final LearningComponentBuilder builder) {

        this.viewProvider = GrabOrderViewFactory.create(builder.module);

        this.presenterProvider = GrabOrderPresenterFactory.create(builder.module, viewProvider);

        // All four fragment injectors share this one presenterProvider, so each fragment type gets its
        // ActivityView from the same factory.
        this.readFragmentMembersInjector = WordReadFragmentInjector.create(presenterProvider);

        this.reciteFragmentMembersInjector = WordReciteFragmentInjector
                .create(presenterProvider);

        this.readSentenceFragmentMembersInjector = ArticleReadSentenceFragmentInjector
                .create(presenterProvider);

        this.cosplayFragmentMembersInjector = CosplayFragmentInjector.create(presenterProvider);
    }

    /**
     * Overloads are picked at compile time from the argument's declared type, so callers must hold
     * the concrete fragment type to reach the right injector.
     */
    @Override
    public void inject(BLearningWordActivityReadFragment bLearningWordActivityReadFragment) {
        readFragmentMembersInjector.injectMembers(bLearningWordActivityReadFragment);
    }

    @Override
    public void inject(BLearningWordActivityReciteFragment bLearningWordActivityReciteFragment) {
        reciteFragmentMembersInjector.injectMembers(bLearningWordActivityReciteFragment);
    }

    /**
     * Same pattern: the read-sentence fragment is routed to its own injector.
     */
    @Override
    public void inject(
            BLearningArticleActivityReadSentenceFragment bLearningArticleActivityReadSentenceFragment) {
        readSentenceFragmentMembersInjector.injectMembers(bLearningArticleActivityReadSentenceFragment);
    }

    @Override
    public void inject(BLearningPicDialogActivityCosplayFragment bLearningPicDialogActivityCosplayFragment) {
        cosplayFragmentMembersInjector.injectMembers(bLearningPicDialogActivityCosplayFragment);
    }

    public static final class LearningComponentBuilder {
        private GrabOrderViewPresenterModule module;

        private LearningComponentBuilder() {
        }

        /**
         * Throws IllegalStateException if GrabOrderViewPresenterModule was never supplied.
         */
        public LearningFragmentComponent build() {
            // Guards every factory call in initialize, since each one reads builder.module.
            if (module == null) {
                throw new IllegalStateException(GrabOrderViewPresenterModule.class.getCanonicalName()
                        + " must be set");
            }
            return new LearningComponentImpl(this);
        }

        public LearningComponentBuilder sViewPresenterModule(GrabOrderViewPresenterModule module) {
            // Null is rejected at once; sViewPresenterModule is the only setter that supplies the
            // module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
