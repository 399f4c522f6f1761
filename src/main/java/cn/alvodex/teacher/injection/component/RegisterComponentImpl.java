/*
 * Wires the registration screen from a RegisterViewPresenterModule. RegisterViewFactory gives a
 * DialogView provider. RegisterPresenterFactory turns the module, that provider and a signup
 * service factory into a RegisterPresenter provider, and ReginsterActivityMembersInjector takes
 * the presenter provider. The chain is built once when build() constructs the component, and after
 * that inject applies the stored injector to each BReginsterActivity.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.RegisterViewPresenterModule;
import cn.alvodex.teacher.di.RegisterPresenterFactory;
import cn.alvodex.teacher.di.RegisterViewFactory;
import cn.alvodex.teacher.remote.SignupServiceFactory;
import cn.alvodex.teacher.ui.activity.BReginsterActivity;
import cn.alvodex.teacher.ui.activity.ReginsterActivityMembersInjector;
import cn.alvodex.teacher.ui.contract.RegisterPresenter;
import cn.alvodex.teacher.ui.view.DialogView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see cn.alvodex.teacher.di.RegisterViewPresenterModule
 * @see cn.alvodex.teacher.di.RegisterPresenterFactory
 * @see cn.alvodex.teacher.di.RegisterViewFactory
 * @see cn.alvodex.teacher.ui.activity.ReginsterActivityMembersInjector
 */
public final class RegisterComponentImpl implements RegisterComponent {
    /**
     * Read only while initialize creates the presenter provider.
     */
    private Provider<DialogView> viewProvider;

    private Provider<RegisterPresenter> presenterProvider;

    private MembersInjector<BReginsterActivity> activityMembersInjector;

    private RegisterComponentImpl(RegisterComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static RegisterComponentBuilder builder() {
        return new RegisterComponentBuilder();
    }

    /**
     * The order follows the data flow: view provider, then presenter provider, then injector.
     */
    private void initialize(final RegisterComponentBuilder builder) {

        this.viewProvider = RegisterViewFactory.create(builder.module);

        this.presenterProvider = RegisterPresenterFactory.create(builder.module, viewProvider, SignupServiceFactory.create());

        this.activityMembersInjector = ReginsterActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(BReginsterActivity bReginsterActivity) {
        // Reuses the injector built in initialize; nothing is recreated per call.
        activityMembersInjector.injectMembers(bReginsterActivity);
    }

    public static final class RegisterComponentBuilder {
        private RegisterViewPresenterModule module;

        private RegisterComponentBuilder() {
        }

        /**
         * Throws IllegalStateException when no RegisterViewPresenterModule was set.
         */
        public RegisterComponent build() {
            if (module == null) {
                throw new IllegalStateException(RegisterViewPresenterModule.class.getCanonicalName()
                        + " must be set");
            }
            return new RegisterComponentImpl(this);
        }

        public RegisterComponentBuilder initialize(RegisterViewPresenterModule module) {
            // Null is rejected here; calling again swaps the module for later builds.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
