/*
 * Wires the spell fragment to its presenter using Dagger. The builder collects a
 * LearningWordActivitySpellModule and an AppComponent, and build() stops unless both are present.
 * The constructor then chains three objects in dependency order: the module's view-interface
 * provider feeds the presenter factory, and the presenter provider feeds the fragment's members
 * injector. inject() and getPresenter() both draw from that same presenter provider.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.modules.LearningWordActivitySpellModule;
import com.alvodex.teacher.modules.LearningWordActivitySpellModule_GetPresenterFactory;
import com.alvodex.teacher.modules.LearningWordActivitySpellModule_ProvideViewInterfaceFactory;
import com.alvodex.teacher.ui.features.ILearningWordActivitySpellView;
import com.alvodex.teacher.ui.fragment.LearningWordActivitySpellFragment;
import com.alvodex.teacher.ui.fragment.LearningWordActivitySpellFragment_MembersInjector;
import com.alvodex.teacher.ui.presenter.LearningWordActivitySpellPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLearningWordActivitySpellComponent implements LearningWordActivitySpellComponent {
    private Provider<ILearningWordActivitySpellView> provideViewInterfaceProvider;

    private Provider<LearningWordActivitySpellPresenter> getPresenterProvider;

    private MembersInjector<LearningWordActivitySpellFragment> learningWordActivitySpellFragmentMembersInjector;

    /**
     * The assert only runs when JVM assertions are enabled. Because the constructor is private,
     * instances come only through Builder.build().
     */
    private DaggerLearningWordActivitySpellComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The view provider must be assigned before the presenter factory is created, because it is
     * passed in as an argument. Reversing these steps would hand a null provider to the factory.
     */
    private void initialize(final Builder builder) {
        this.provideViewInterfaceProvider =
                LearningWordActivitySpellModule_ProvideViewInterfaceFactory.create(builder.learningWordActivitySpellModule);
        this.getPresenterProvider =
                LearningWordActivitySpellModule_GetPresenterFactory.create(
                        builder.learningWordActivitySpellModule, provideViewInterfaceProvider);
        this.learningWordActivitySpellFragmentMembersInjector =
                LearningWordActivitySpellFragment_MembersInjector.create(getPresenterProvider);
    }

    @Override
    public void inject(LearningWordActivitySpellFragment learningWordActivitySpellFragment) {
        // Hands the fragment to the members injector, which sets its injection points from
        // getPresenterProvider.
        learningWordActivitySpellFragmentMembersInjector.injectMembers(learningWordActivitySpellFragment);
    }

    @Override
    public LearningWordActivitySpellPresenter getPresenter() {

        // No caching wrapper surrounds this provider, so each call goes back through the module
        // factory rather than returning a value stored in this component.
        return getPresenterProvider.get();
    }

    public static final class Builder {
        private LearningWordActivitySpellModule learningWordActivitySpellModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Checks the module before the AppComponent. If neither was set, the IllegalStateException
         * message names the module's canonical name.
         */
        public LearningWordActivitySpellComponent build() {
            if (learningWordActivitySpellModule == null) {
                throw new IllegalStateException(LearningWordActivitySpellModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLearningWordActivitySpellComponent(this);
        }

        public Builder learningWordActivitySpellModule(LearningWordActivitySpellModule learningWordActivitySpellModule) {
            // checkNotNull throws NullPointerException on null, so a bad argument fails here
            // rather than at build(). Calling this again replaces the earlier module.
            this.learningWordActivitySpellModule = Preconditions.checkNotNull(learningWordActivitySpellModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
