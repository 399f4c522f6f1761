/*
 * Implements LearningGrammerComponent for BLearningGrammerFragment. initialize() derives a
 * GuideView provider from the GuideModule and a GrammarPresenter provider from the module plus
 * that view provider, with no remote service factory involved. It then builds a members injector
 * over the presenter provider. inject() delegates to that injector. The builder keeps the module
 * in a field named learningGrammerModule, and its setter carries the same name.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.GuideModule;
import cn.alvodex.teacher.di.GuidePresenterFactory;
import cn.alvodex.teacher.di.GuideViewFactory;
import cn.alvodex.teacher.ui.contract.GrammarPresenter;
import cn.alvodex.teacher.ui.fragment.BLearningGrammerFragment;
import cn.alvodex.teacher.ui.fragment.GrammerFragmentInjector;
import cn.alvodex.teacher.ui.view.GuideView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLearningGrammerComponent implements LearningGrammerComponent {
    private Provider<GuideView> viewProvider;
    private Provider<GrammarPresenter> presenterProvider;
    private MembersInjector<BLearningGrammerFragment> learningGrammerFragmentMembersInjector;

    private DaggerLearningGrammerComponent(Builder builder) {
        assert builder != null;
        // Checked only when Java assertions are enabled; build() is the only caller and passes the
        // builder itself.
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        viewProvider = GuideViewFactory.create(builder.learningGrammerModule);
        // Takes only the module and the view provider, and must follow the line above that sets
        // viewProvider.
        presenterProvider = GuidePresenterFactory.create(builder.learningGrammerModule, viewProvider);
        learningGrammerFragmentMembersInjector = GrammerFragmentInjector.create(presenterProvider);
    }

    @Override
    public void inject(BLearningGrammerFragment fragment) {
        learningGrammerFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private GuideModule learningGrammerModule;

        private Builder() {}

        /**
         * Each call returns a new component, and every one of them shares the same
         * GuideModule.
         */
        public LearningGrammerComponent build() {
            // A missing module stops the build with IllegalStateException naming GuideModule.
            if (learningGrammerModule == null) {
                throw new IllegalStateException(GuideModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerLearningGrammerComponent(this);
        }

        public Builder learningGrammerModule(GuideModule learningGrammerModule) {
            // Rejects null with NullPointerException and returns this for chaining.
            this.learningGrammerModule = Preconditions.checkNotNull(learningGrammerModule);
            return this;
        }
    }
}
