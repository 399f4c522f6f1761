/*
 * Implements PersonInfoComponent from a DialogModule. The constructor builds a ScanView provider
 * with DialogViewFactory and an AvatarView provider with DialogPresenterFactory, which also takes
 * a user profile service factory, and stores both. inject passes the activity to the library's
 * no-op members injector rather than to an injector built from these providers.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.DialogModule;
import cn.alvodex.teacher.di.DialogPresenterFactory;
import cn.alvodex.teacher.di.DialogViewFactory;
import cn.alvodex.teacher.remote.UserProfileServiceFactory;
import cn.alvodex.teacher.ui.activity.BPersonInfoActivity;
import cn.alvodex.teacher.ui.contract.AvatarView;
import cn.alvodex.teacher.ui.view.ScanView;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonInfoComponentImpl implements PersonInfoComponent {
    private Provider<ScanView> viewProvider;

    private Provider<AvatarView> presenterProvider;

    private PersonInfoComponentImpl(PersonInfoComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static PersonInfoComponentBuilder builder() {
        return new PersonInfoComponentBuilder();
    }

    /**
     * The view provider is assigned first because DialogPresenterFactory takes it as an argument.
     */
    private void initialize(final PersonInfoComponentBuilder builder) {

        this.viewProvider = DialogViewFactory.create(builder.module);

        this.presenterProvider = DialogPresenterFactory.create(builder.module, viewProvider, UserProfileServiceFactory.create());

    }

    @Override
    public void inject(BPersonInfoActivity bPersonInfoActivity) {
        // The activity has no injected members
        MembersInjectors.noOp().injectMembers(bPersonInfoActivity);
    }

    public static final class PersonInfoComponentBuilder {
        private DialogModule module;

        private PersonInfoComponentBuilder() {
        }

        public PersonInfoComponent build() {
            // Fails before construction when no DialogModule was set, since both factories read
            // builder.module.
            if (module == null) {
                throw new IllegalStateException(DialogModule.class.getCanonicalName()
                        + " must be set");
            }
            return new PersonInfoComponentImpl(this);
        }

        public PersonInfoComponentBuilder initialize(DialogModule module) {
            // Null is rejected at once; a repeat call replaces the module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
