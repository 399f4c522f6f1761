/*
 * Sets the presenter field of a BReginsterActivity from a Provider<RegisterPresenter>. create()
 * builds the injector around the provider, and injectMembers, the dagger MembersInjector entry
 * point, passes each activity to injectActivity for the null check and the assignment.
 */
package cn.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.ui.contract.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReginsterActivityMembersInjector implements MembersInjector<BReginsterActivity> {
    private final Provider<RegisterPresenter> provider;

    @Override
    public void injectMembers(BReginsterActivity instance) {
        injectActivity(instance);
    }

    public ReginsterActivityMembersInjector(Provider<RegisterPresenter> provider) {
        // The assert runs only with assertions enabled, so otherwise a null provider is stored and
        // fails later at get().
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<BReginsterActivity> create(Provider<RegisterPresenter> provider) {
        return new ReginsterActivityMembersInjector(provider);
    }

    /**
     * Null instances throw NullPointerException. Otherwise presenter is overwritten with
     * whatever provider.get() returns at this moment, on every call.
     */
    public void injectActivity(BReginsterActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.provider.get();
        }
    }
}
