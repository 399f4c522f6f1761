/*
 * Builds the injection graph for PersonFragment from a PersonModule. The module is given to
 * Builder.personModule on a builder from builder(). The module yields the provider stored in
 * modelProvider, which the presenter factory combines with a teacher status request factory. The
 * presenter provider then backs the fragment's members injector, and inject() delegates each
 * fragment to that injector. All assignments happen once, inside the private constructor.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.TeacherStatusRequestFactory;
import com.alvodex.teacher.di.module.PersonModule;
import com.alvodex.teacher.di.module.PersonPresenterFactory;
import com.alvodex.teacher.di.module.PersonViewFactory;
import com.alvodex.teacher.ui.fragment.PersonFragment;
import com.alvodex.teacher.ui.fragment.PersonFragment_MembersInjector;
import com.alvodex.teacher.ui.presenter.ShowView;
import com.alvodex.teacher.ui.view.DoneView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonFragmentComponentImpl implements PersonFragmentComponent {

    /**
     * This is filled from PersonViewFactory and passed to the presenter factory as its second
     * argument.
     */
    private Provider<DoneView> modelProvider;
    private Provider<ShowView> presenterProvider;
    private MembersInjector<PersonFragment> personFragmentMembersInjector;

    private PersonFragmentComponentImpl(Builder builder) {
        // This check runs only when assertions are enabled. build() is the only caller.
        assert (builder != null);
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.modelProvider =
                PersonViewFactory.create(
                        builder.personModule);

        // This step needs modelProvider assigned first, and it creates its request factory here.
        this.presenterProvider =
                PersonPresenterFactory.create(
                        builder.personModule, modelProvider, TeacherStatusRequestFactory.create());

        // This is built last, from the presenter provider.
        this.personFragmentMembersInjector = PersonFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(PersonFragment personFragment) {
        personFragmentMembersInjector.injectMembers(personFragment);
    }

    public static final class Builder {
        private PersonModule personModule;

        private Builder() {
        }

        public PersonFragmentComponent build() {
            // Fails fast if setModule was never called, e.g.
            // "com.alvodex.teacher.di.module.PersonModule must be set".
            if (personModule == null) {
                throw new IllegalStateException(PersonModule.class.getCanonicalName() + " must be set");
            }
            return new PersonFragmentComponentImpl(this);
        }

        public Builder personModule(PersonModule module) {
            // A null module throws at once. A second call overwrites the stored module.
            this.personModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
