/*
 * Supplies LoadingActivity with its presenter and exposes both that presenter and an ILoading view
 * interface. Both providers come from the one LoadingModule held by the builder. Here the
 * presenter factory takes only the module, so the view provider has no part in building the
 * presenter.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.modules.LoadingModule;
import com.alvodex.teacher.modules.LoadingModule_GetLoadingPresenterFactory;
import com.alvodex.teacher.modules.LoadingModule_GetViewInterfaceFactory;
import com.alvodex.teacher.ui.activity.LoadingActivity;
import com.alvodex.teacher.ui.activity.LoadingActivity_MembersInjector;
import com.alvodex.teacher.ui.features.ILoading;
import com.alvodex.teacher.ui.presenter.LoadingPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoadingComponent implements LoadingComponent {
    private Provider<LoadingPresenter> getLoadingPresenterProvider;

    private Provider<ILoading> getViewInterfaceProvider;

    private MembersInjector<LoadingActivity> loadingActivityMembersInjector;

    private DaggerLoadingComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only the injector depends on the presenter provider, which is why the view provider can be
     * created last without affecting injection.
     */
    private void initialize(final Builder builder) {
        this.getLoadingPresenterProvider =
                LoadingModule_GetLoadingPresenterFactory.create(builder.loadingModule);
        this.loadingActivityMembersInjector =
                LoadingActivity_MembersInjector.create(getLoadingPresenterProvider);
        this.getViewInterfaceProvider = LoadingModule_GetViewInterfaceFactory.create(builder.loadingModule);
    }

    @Override
    public void inject(LoadingActivity loadingActivity) {
        // Each call pulls from the presenter provider again while setting the activity's injected
        // members.
        loadingActivityMembersInjector.injectMembers(loadingActivity);
    }

    @Override
    public LoadingPresenter getPresenter() {

        return getLoadingPresenterProvider.get();
    }

    @Override
    public ILoading getViewInterface() {

        // Served straight from the module factory; nothing else in this component reads this
        // provider.
        return getViewInterfaceProvider.get();
    }

    public static final class Builder {
        private LoadingModule loadingModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException for whichever required input is missing, checking the
         * module first.
         */
        public LoadingComponent build() {
            if (loadingModule == null) {
                throw new IllegalStateException(LoadingModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoadingComponent(this);
        }

        public Builder loadingModule(LoadingModule loadingModule) {
            // checkNotNull throws NullPointerException on null, so a missing module is caught at
            // this call.
            this.loadingModule = Preconditions.checkNotNull(loadingModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
