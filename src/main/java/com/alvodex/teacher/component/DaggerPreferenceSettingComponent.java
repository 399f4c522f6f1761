/*
 * Wires PreferenceSettingActivity. The builder takes a PreferenceSettingModule and an
 * AppComponent. Construction turns the module into providers for an IPreferenceSettingView and a
 * PreferenceSettingInteractors, feeds both with the module into the presenter factory, and hands
 * the presenter provider to the activity's members injector. Three accessors expose the view,
 * presenter and interactors providers without caching their results.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.PreferenceSettingInteractors;
import com.alvodex.teacher.modules.PreferenceSettingModule;
import com.alvodex.teacher.modules.PreferenceSettingModule_GetRegisterPresenterFactory;
import com.alvodex.teacher.modules.PreferenceSettingModule_ProvideLoginInteractorsFactory;
import com.alvodex.teacher.modules.PreferenceSettingModule_ProvideLoginViewInterfaceFactory;
import com.alvodex.teacher.ui.activity.PreferenceSettingActivity;
import com.alvodex.teacher.ui.activity.PreferenceSettingActivity_MembersInjector;
import com.alvodex.teacher.ui.features.IPreferenceSettingView;
import com.alvodex.teacher.ui.presenter.PreferenceSettingPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreferenceSettingComponent implements PreferenceSettingComponent {
    /**
     * Holds the IPreferenceSettingView provider; getpreferenceviewinterface returns from it and
     * the presenter factory receives it.
     */
    private Provider<IPreferenceSettingView> provideLoginViewInterfaceProvider;

    /**
     * Holds the PreferenceSettingInteractors provider, read by both the presenter factory and
     * getpreferencesettinginteractors.
     */
    private Provider<PreferenceSettingInteractors> provideLoginInteractorsProvider;

    /**
     * Holds the PreferenceSettingPresenter provider, used both for injection and by
     * getpreferencesettingpresenter.
     */
    private Provider<PreferenceSettingPresenter> getRegisterPresenterProvider;

    private MembersInjector<PreferenceSettingActivity> preferenceSettingActivityMembersInjector;

    private DaggerPreferenceSettingComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The view and interactors providers must be set before the presenter factory is created, and
     * the presenter provider before the injector, because each is captured as an argument at
     * creation; reordering would pass null.
     */
    private void initialize(final Builder builder) {
        this.provideLoginViewInterfaceProvider =
                PreferenceSettingModule_ProvideLoginViewInterfaceFactory.create(builder.preferenceSettingModule);
        this.provideLoginInteractorsProvider =
                PreferenceSettingModule_ProvideLoginInteractorsFactory.create(builder.preferenceSettingModule);
        this.getRegisterPresenterProvider =
                PreferenceSettingModule_GetRegisterPresenterFactory.create(
                        builder.preferenceSettingModule, provideLoginViewInterfaceProvider, provideLoginInteractorsProvider);
        this.preferenceSettingActivityMembersInjector =
                PreferenceSettingActivity_MembersInjector.create(getRegisterPresenterProvider);
    }

    @Override
    public void inject(PreferenceSettingActivity preferenceSettingActivity) {
        // Sets the activity's injection points by pulling from getRegisterPresenterProvider.
        preferenceSettingActivityMembersInjector.injectMembers(preferenceSettingActivity);
    }

    @Override
    public IPreferenceSettingView getpreferenceviewinterface() {

        return provideLoginViewInterfaceProvider.get();
    }

    @Override
    public PreferenceSettingPresenter getpreferencesettingpresenter() {

        // Each call goes through the module's presenter factory again, with the view and
        // interactors providers it captured.
        return getRegisterPresenterProvider.get();
    }

    @Override
    public PreferenceSettingInteractors getpreferencesettinginteractors() {

        return provideLoginInteractorsProvider.get();
    }

    public static final class Builder {
        private PreferenceSettingModule preferenceSettingModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Checks the module before the AppComponent and throws IllegalStateException naming the
         * first missing type.
         */
        public PreferenceSettingComponent build() {
            if (preferenceSettingModule == null) {
                throw new IllegalStateException(PreferenceSettingModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPreferenceSettingComponent(this);
        }

        public Builder preferenceSettingModule(PreferenceSettingModule preferenceSettingModule) {
            // checkNotNull throws NullPointerException on null, so a bad module fails at this
            // call.
            this.preferenceSettingModule = Preconditions.checkNotNull(preferenceSettingModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Same null check for the AppComponent, which must be set before build() will succeed.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
