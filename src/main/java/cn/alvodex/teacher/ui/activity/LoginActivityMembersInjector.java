/*
 * Sets the presenter field of a BLoginActivity from a Provider<LoginPresenter>. create() wraps the
 * provider in a new injector, and injectMembers, the dagger MembersInjector entry point, passes
 * each activity on to injectActivity, which does the null check and the assignment.
 */
package cn.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.ui.contract.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<BLoginActivity> {
    private final Provider<LoginPresenter> provider;

    @Override
    public void injectMembers(BLoginActivity instance) {
        injectActivity(instance);
    }

    public LoginActivityMembersInjector(Provider<LoginPresenter> provider) {
        // Java asserts run only when assertions are enabled, so otherwise a null provider is
        // stored here and fails later at get().
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<BLoginActivity> create(Provider<LoginPresenter> provider) {
        return new LoginActivityMembersInjector(provider);
    }

    /**
     * Null instances throw NullPointerException. Otherwise presenter is overwritten with
     * whatever provider.get() returns at this moment, on every call.
     */
    public void injectActivity(BLoginActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.provider.get();
        }
    }
}
