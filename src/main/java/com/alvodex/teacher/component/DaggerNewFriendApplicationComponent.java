/*
 * Connects NewFriendApplicationActivity to its presenter. The builder must receive a
 * NewFriendApplicationModule and an AppComponent. Construction then builds a view-interface
 * provider from the module and passes it, with the module, to the presenter factory. The resulting
 * presenter provider is wrapped in the activity's members injector, and
 * getNewFriendApplicationPresenter reads from that same provider.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.modules.NewFriendApplicationModule;
import com.alvodex.teacher.modules.NewFriendApplicationModule_GetNewFriendApplicationPresenterFactory;
import com.alvodex.teacher.modules.NewFriendApplicationModule_ProvideNewFriendApplicationViewInterfaceFactory;
import com.alvodex.teacher.ui.activity.NewFriendApplicationActivity;
import com.alvodex.teacher.ui.activity.NewFriendApplicationActivity_MembersInjector;
import com.alvodex.teacher.ui.features.INewFriendApplicationView;
import com.alvodex.teacher.ui.presenter.NewFriendApplicationPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNewFriendApplicationComponent implements NewFriendApplicationComponent {
    /**
     * Held only to feed the presenter factory; this component has no accessor that returns it.
     */
    private Provider<INewFriendApplicationView> provideNewFriendApplicationViewInterfaceProvider;

    private Provider<NewFriendApplicationPresenter> getNewFriendApplicationPresenterProvider;

    private MembersInjector<NewFriendApplicationActivity> newFriendApplicationActivityMembersInjector;

    private DaggerNewFriendApplicationComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. The view provider is read as an argument when the presenter factory is
     * created, and the presenter provider is read the same way when the injector is created, so
     * either being unset at that point would pass null.
     */
    private void initialize(final Builder builder) {
        this.provideNewFriendApplicationViewInterfaceProvider =
                NewFriendApplicationModule_ProvideNewFriendApplicationViewInterfaceFactory.create(builder.newFriendApplicationModule);
        this.getNewFriendApplicationPresenterProvider =
                NewFriendApplicationModule_GetNewFriendApplicationPresenterFactory.create(
                        builder.newFriendApplicationModule,
                        provideNewFriendApplicationViewInterfaceProvider);
        this.newFriendApplicationActivityMembersInjector =
                NewFriendApplicationActivity_MembersInjector.create(getNewFriendApplicationPresenterProvider);
    }

    @Override
    public void inject(NewFriendApplicationActivity newFriendApplicationActivity) {
        // Sets the activity's injection points by pulling from
        // getNewFriendApplicationPresenterProvider.
        newFriendApplicationActivityMembersInjector.injectMembers(newFriendApplicationActivity);
    }

    @Override
    public NewFriendApplicationPresenter getNewFriendApplicationPresenter() {

        // Each call goes through the module factory; no caching wrapper is applied in this
        // component.
        return getNewFriendApplicationPresenterProvider.get();
    }

    public static final class Builder {
        private NewFriendApplicationModule newFriendApplicationModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Checks the module before the AppComponent; a missing one throws IllegalStateException
         * naming its canonical name.
         */
        public NewFriendApplicationComponent build() {
            if (newFriendApplicationModule == null) {
                throw new IllegalStateException(NewFriendApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerNewFriendApplicationComponent(this);
        }

        public Builder newFriendApplicationModule(NewFriendApplicationModule newFriendApplicationModule) {
            // Null fails immediately with NullPointerException through checkNotNull, and repeated
            // calls keep only the last module.
            this.newFriendApplicationModule = Preconditions.checkNotNull(newFriendApplicationModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
