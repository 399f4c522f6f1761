/*
 * Builds the injection graph for ChangeAliasActivity from a GroupModule. The module is passed to
 * Builder.changeAliasModule on a builder from builder(). The module yields a list view provider,
 * which the presenter factory combines with an empty remote factory. The presenter provider then
 * goes into the activity's members injector. inject() hands each activity to that injector, so the
 * activity's injected members are filled from this one chain.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.EmptyRemoteFactory;
import com.alvodex.teacher.di.module.GroupModule;
import com.alvodex.teacher.di.module.ChangeAliasPresenterFactory;
import com.alvodex.teacher.di.module.GroupViewFactory;
import com.alvodex.teacher.ui.activity.ChangeAliasActivity;
import com.alvodex.teacher.ui.activity.ChangeAliasActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.EmptyView;
import com.alvodex.teacher.ui.view.BaseListView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires GroupModule into ChangeAliasActivity; create instances via
 * newBuilder().setModule(...).build().
 */
public final class ChangeAliasComponentImpl implements ChangeAliasComponent {

    private Provider<BaseListView> viewProvider;
    private Provider<EmptyView> presenterProvider;
    private MembersInjector<ChangeAliasActivity> changeAliasActivityMembersInjector;

    private ChangeAliasComponentImpl(Builder builder) {
        // This check runs only when assertions are enabled. build() is the only caller.
        assert (builder != null);
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.viewProvider =
                GroupViewFactory.create(builder.changeAliasModule);

        // This depends on viewProvider from the step above, so the two assignments cannot change
        // places.
        this.presenterProvider = ChangeAliasPresenterFactory.create(builder.changeAliasModule, viewProvider, EmptyRemoteFactory.create());
        // The members injector is built last because it reads presenterProvider.
        this.changeAliasActivityMembersInjector = ChangeAliasActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(ChangeAliasActivity changeAliasActivity) {
        changeAliasActivityMembersInjector.injectMembers(changeAliasActivity);
    }

    public static final class Builder {
        private GroupModule changeAliasModule;

        private Builder() {
        }

        public ChangeAliasComponent build() {
            // An unset module fails here with "com.alvodex.teacher.di.module.GroupModule must be
            // set", before initialize runs.
            if (changeAliasModule == null) {
                throw new IllegalStateException(GroupModule.class.getCanonicalName() + " must be set");
            }
            return new ChangeAliasComponentImpl(this);
        }

        public Builder changeAliasModule(GroupModule module) {
            // A null module throws at once. Repeated calls overwrite the stored module.
            this.changeAliasModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
