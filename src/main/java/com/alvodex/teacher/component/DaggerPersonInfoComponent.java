/*
 * Injects PersonInfoActivity with a presenter built from three module-backed inputs. The
 * PersonInfoModule supplies a view interface and a PersonSettingInteractors, and its presenter
 * factory combines the module with both providers. The resulting presenter provider drives the
 * activity's members injector and getPersonInfoPresenter, while getPersonSettingInteractors reads
 * the interactors provider directly.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.PersonSettingInteractors;
import com.alvodex.teacher.modules.PersonInfoModule;
import com.alvodex.teacher.modules.PersonInfoModule_GetPersonInfoPresenterFactory;
import com.alvodex.teacher.modules.PersonInfoModule_ProvidePersonInfoViewInterfaceFactory;
import com.alvodex.teacher.modules.PersonInfoModule_ProvidePersonSettingInteractorsFactory;
import com.alvodex.teacher.ui.activity.PersonInfoActivity;
import com.alvodex.teacher.ui.activity.PersonInfoActivity_MembersInjector;
import com.alvodex.teacher.ui.features.IPersonInfoView;
import com.alvodex.teacher.ui.presenter.PersonInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPersonInfoComponent implements PersonInfoComponent {
    private Provider<IPersonInfoView> providePersonInfoViewInterfaceProvider;

    /**
     * Shared by the presenter factory and getPersonSettingInteractors. With no caching wrapper,
     * both go through the module factory on each get().
     */
    private Provider<PersonSettingInteractors> providePersonSettingInteractorsProvider;

    private Provider<PersonInfoPresenter> getPersonInfoPresenterProvider;

    private MembersInjector<PersonInfoActivity> personInfoActivityMembersInjector;

    private DaggerPersonInfoComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The two module providers do not depend on each other. Both must exist before the presenter
     * factory is created, because it takes them as arguments; the injector comes last because it
     * takes the presenter provider.
     */
    private void initialize(final Builder builder) {
        this.providePersonInfoViewInterfaceProvider =
                PersonInfoModule_ProvidePersonInfoViewInterfaceFactory.create(builder.personInfoModule);
        this.providePersonSettingInteractorsProvider =
                PersonInfoModule_ProvidePersonSettingInteractorsFactory.create(builder.personInfoModule);
        this.getPersonInfoPresenterProvider =
                PersonInfoModule_GetPersonInfoPresenterFactory.create(
                        builder.personInfoModule,
                        providePersonInfoViewInterfaceProvider,
                        providePersonSettingInteractorsProvider);
        this.personInfoActivityMembersInjector =
                PersonInfoActivity_MembersInjector.create(getPersonInfoPresenterProvider);
    }

    @Override
    public void inject(PersonInfoActivity personInfoActivity) {
        // Sets the activity's injection points from getPersonInfoPresenterProvider.
        personInfoActivityMembersInjector.injectMembers(personInfoActivity);
    }

    @Override
    public PersonSettingInteractors getPersonSettingInteractors() {

        // Reads the same provider that the presenter factory was given.
        return providePersonSettingInteractorsProvider.get();
    }

    @Override
    public PersonInfoPresenter getPersonInfoPresenter() {

        return getPersonInfoPresenterProvider.get();
    }

    public static final class Builder {
        private PersonInfoModule personInfoModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Checks the module before the AppComponent; whichever is missing is named in the
         * IllegalStateException.
         */
        public PersonInfoComponent build() {
            if (personInfoModule == null) {
                throw new IllegalStateException(PersonInfoModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPersonInfoComponent(this);
        }

        public Builder personInfoModule(PersonInfoModule personInfoModule) {
            // A null module throws NullPointerException here, and a later call replaces an earlier
            // one.
            this.personInfoModule = Preconditions.checkNotNull(personInfoModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
