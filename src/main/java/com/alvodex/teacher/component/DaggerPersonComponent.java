/*
 * Assembles the PersonFragment graph from a PersonModule. A view-interface provider and a
 * PersonInteractor factory are both passed into the module's presenter factory, and its provider
 * then backs the fragment's members injector. The accessors expose the view interface, the
 * presenter and a PersonInteractor, the last drawn from a factory created on the spot rather than
 * from a field.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.PersonInteractor;
import com.alvodex.teacher.interactors.PersonInteractor_Factory;
import com.alvodex.teacher.modules.PersonModule;
import com.alvodex.teacher.modules.PersonModule_GetPresenterFactory;
import com.alvodex.teacher.modules.PersonModule_GetViewInterfaceFactory;
import com.alvodex.teacher.ui.features.IPerson;
import com.alvodex.teacher.ui.fragment.PersonFragment;
import com.alvodex.teacher.ui.fragment.PersonFragment_MembersInjector;
import com.alvodex.teacher.ui.presenter.PersonPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPersonComponent implements PersonComponent {
    private Provider<IPerson> getViewInterfaceProvider;

    private Provider<PersonPresenter> getPresenterProvider;

    private MembersInjector<PersonFragment> personFragmentMembersInjector;

    private DaggerPersonComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The interactor factory is created inline and given only to the presenter factory; no field
     * keeps a reference to it.
     */
    private void initialize(final Builder builder) {
        this.getViewInterfaceProvider = PersonModule_GetViewInterfaceFactory.create(builder.personModule);
        this.getPresenterProvider =
                PersonModule_GetPresenterFactory.create(
                        builder.personModule, getViewInterfaceProvider, PersonInteractor_Factory.create());
        this.personFragmentMembersInjector = PersonFragment_MembersInjector.create(getPresenterProvider);
    }

    @Override
    public void inject(PersonFragment personFragment) {
        // Injects the fragment from getPresenterProvider, which itself combines the module, the
        // view provider and the interactor factory.
        personFragmentMembersInjector.injectMembers(personFragment);
    }

    @Override
    public IPerson getViewInterface() {

        return getViewInterfaceProvider.get();
    }

    @Override
    public PersonPresenter getPresenter() {

        return getPresenterProvider.get();
    }

    @Override
    public PersonInteractor getPersonInteractor() {

        // Creates a new PersonInteractor_Factory on every call instead of reusing the one passed
        // to the presenter factory. The interactor returned here therefore does not come through
        // the presenter's provider.
        return PersonInteractor_Factory.create().get();
    }

    public static final class Builder {
        private PersonModule personModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Checks the module before the AppComponent and throws IllegalStateException for the first
         * one missing.
         */
        public PersonComponent build() {
            if (personModule == null) {
                throw new IllegalStateException(PersonModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPersonComponent(this);
        }

        public Builder personModule(PersonModule personModule) {
            // checkNotNull throws NullPointerException on null, so the error surfaces at this call
            // rather than at build().
            this.personModule = Preconditions.checkNotNull(personModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
