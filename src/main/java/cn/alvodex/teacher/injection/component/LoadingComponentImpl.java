/*
 * Wires BLoadingActivity from a SplashViewPresenterModule. SplashViewFactory yields an UpdateView
 * provider, and SplashPresenterFactory combines the module with it into a LoadingPresenter
 * provider. LoadingActivityMembersInjector is created from that presenter provider. No remote
 * service factory is passed to the presenter factory here. The chain is built once, and inject
 * reuses it.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.SplashViewPresenterModule;
import cn.alvodex.teacher.di.SplashPresenterFactory;
import cn.alvodex.teacher.di.SplashViewFactory;
import cn.alvodex.teacher.ui.activity.BLoadingActivity;
import cn.alvodex.teacher.ui.activity.LoadingActivityMembersInjector;
import cn.alvodex.teacher.ui.contract.LoadingPresenter;
import cn.alvodex.teacher.ui.view.UpdateView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see cn.alvodex.teacher.ui.activity.LoadingActivityMembersInjector
 * @see cn.alvodex.teacher.di.SplashPresenterFactory
 * @see cn.alvodex.teacher.di.SplashViewFactory
 */
public final class LoadingComponentImpl implements LoadingComponent {
    private Provider<UpdateView> viewProvider;

    private Provider<LoadingPresenter> presenterProvider;

    private MembersInjector<BLoadingActivity> activityMembersInjector;

    private LoadingComponentImpl(LoadingComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static LoadingComponentBuilder builder() {
        return new LoadingComponentBuilder();
    }

    /**
     * This order must be kept, since the presenter factory reads viewProvider and the injector
     * reads presenterProvider.
     */
    private void initialize(final LoadingComponentBuilder builder) {

        this.viewProvider = SplashViewFactory.create(builder.module);

        this.presenterProvider = SplashPresenterFactory.create(builder.module, viewProvider);

        this.activityMembersInjector = LoadingActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(BLoadingActivity bLoadingActivity) {
        activityMembersInjector.injectMembers(bLoadingActivity);
    }

    public static final class LoadingComponentBuilder {
        private SplashViewPresenterModule module;

        private LoadingComponentBuilder() {
        }

        public LoadingComponent build() {
            // Without the module, every factory in initialize would receive null, so construction
            // stops here.
            if (module == null) {
                throw new IllegalStateException(SplashViewPresenterModule.class.getCanonicalName()
                        + " must be set");
            }
            return new LoadingComponentImpl(this);
        }

        public LoadingComponentBuilder initialize(SplashViewPresenterModule module) {
            // Null throws here; a repeat call replaces the module for later builds.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
