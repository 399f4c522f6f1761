/*
 * Builds the login screen's injection path from a LoginViewPresenterModule. LoginViewFactory
 * provides a SearchView provider. LoginPresenterFactory uses that view provider and an auth
 * service factory to make a LoginPresenter provider. A members injector for BLoginActivity is fed
 * by the presenter provider. The private constructor runs the whole chain once, and every inject
 * call reuses the result.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.LoginViewPresenterModule;
import cn.alvodex.teacher.di.LoginPresenterFactory;
import cn.alvodex.teacher.di.LoginViewFactory;
import cn.alvodex.teacher.remote.AuthServiceFactory;
import cn.alvodex.teacher.ui.activity.BLoginActivity;
import cn.alvodex.teacher.ui.activity.LoginActivityMembersInjector;
import cn.alvodex.teacher.ui.contract.LoginPresenter;
import cn.alvodex.teacher.ui.view.SearchView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see cn.alvodex.teacher.di.LoginViewPresenterModule
 * @see cn.alvodex.teacher.di.LoginViewFactory
 * @see cn.alvodex.teacher.di.LoginPresenterFactory
 * @see cn.alvodex.teacher.ui.activity.LoginActivityMembersInjector
 */
public final class LoginComponentImpl implements LoginComponent {
    private Provider<SearchView> viewProvider;

    private Provider<LoginPresenter> presenterProvider;

    private MembersInjector<BLoginActivity> activityMembersInjector;

    private LoginComponentImpl(LoginComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static LoginComponentBuilder builder() {
        return new LoginComponentBuilder();
    }

    /**
     * Each assignment depends on the field set just before it, so the three lines must stay in
     * this order.
     */
    private void initialize(final LoginComponentBuilder builder) {

        this.viewProvider = LoginViewFactory.create(builder.module);

        this.presenterProvider = LoginPresenterFactory.create(builder.module, viewProvider, AuthServiceFactory.create());

        this.activityMembersInjector = LoginActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(BLoginActivity bLoginActivity) {
        // Fills the activity's members from presenterProvider each time it is called.
        this.activityMembersInjector.injectMembers(bLoginActivity);
    }

    public static final class LoginComponentBuilder {
        private LoginViewPresenterModule module;

        private LoginComponentBuilder() {
        }

        /**
         * Throws IllegalStateException if no LoginViewPresenterModule was set.
         */
        public LoginComponent build() {
            if (module == null) {
                throw new IllegalStateException(LoginViewPresenterModule.class.getCanonicalName()
                        + " must be set");
            }
            return new LoginComponentImpl(this);
        }

        public LoginComponentBuilder initialize(LoginViewPresenterModule module) {
            // Null fails immediately; a second call replaces the module used by later build()
            // calls.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
