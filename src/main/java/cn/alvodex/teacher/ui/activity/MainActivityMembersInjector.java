/*
 * Fills the presenter field of a BMainActivity from a Provider<MainPresenter>. create() builds the
 * injector around the provider, and injectMembers, the dagger MembersInjector entry point, hands
 * each activity to injectActivity for the null check and assignment.
 */
package cn.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.ui.contract.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<BMainActivity> {
    private final Provider<MainPresenter> provider;

    @Override
    public void injectMembers(BMainActivity instance) {
        injectActivity(instance);
    }

    public MainActivityMembersInjector(Provider<MainPresenter> provider) {
        // The assert only runs with assertions enabled; if they are off, a null provider is kept
        // and fails at get().
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<BMainActivity> create(Provider<MainPresenter> provider) {
        return new MainActivityMembersInjector(provider);
    }

    /**
     * Null instances throw NullPointerException. Otherwise presenter is overwritten with
     * whatever provider.get() returns at this moment, on every call.
     */
    public void injectActivity(BMainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.provider.get();
        }
    }
}
