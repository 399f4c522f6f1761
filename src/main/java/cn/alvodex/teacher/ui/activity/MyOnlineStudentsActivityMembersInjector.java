/*
 * Fills the presenter field of a BMyOnlineStudentsActivity from a
 * Provider<OnlineStudentsPresenter>. create() wraps the provider in an injector, and
 * injectMembers, the dagger MembersInjector entry point, routes each activity to injectActivity,
 * which checks for null and then assigns the presenter.
 */
package cn.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.ui.contract.OnlineStudentsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOnlineStudentsActivityMembersInjector implements MembersInjector<BMyOnlineStudentsActivity> {
    private final Provider<OnlineStudentsPresenter> provider;

    @Override
    public void injectMembers(BMyOnlineStudentsActivity instance) {
        injectActivity(instance);
    }

    public MyOnlineStudentsActivityMembersInjector(Provider<OnlineStudentsPresenter> provider) {
        // Java asserts are checked only when assertions are enabled; otherwise a null provider is
        // accepted and only fails later when get() is called.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<BMyOnlineStudentsActivity> create(Provider<OnlineStudentsPresenter> provider) {
        return new MyOnlineStudentsActivityMembersInjector(provider);
    }

    /**
     * Null instances throw NullPointerException. Otherwise presenter is overwritten
     * with whatever provider.get() returns at this moment, on every call.
     */
    public void injectActivity(BMyOnlineStudentsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.provider.get();
        }
    }
}
