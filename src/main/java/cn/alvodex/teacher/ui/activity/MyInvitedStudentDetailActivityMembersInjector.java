/*
 * Sets the presenter field of a BMyInvitedStudentDetailActivity from a
 * Provider<InvitedStudentPresenter>. create() and the constructor wrap the provider, and
 * injectMembers, the dagger MembersInjector entry point, forwards each activity to injectActivity,
 * which rejects null and assigns.
 */
package cn.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.ui.contract.InvitedStudentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyInvitedStudentDetailActivityMembersInjector implements MembersInjector<BMyInvitedStudentDetailActivity> {
    private final Provider<InvitedStudentPresenter> provider;

    @Override
    public void injectMembers(BMyInvitedStudentDetailActivity instance) {
        injectActivity(instance);
    }

    public MyInvitedStudentDetailActivityMembersInjector(Provider<InvitedStudentPresenter> provider) {
        // With assertions disabled this check is skipped, and a null provider only fails at the
        // first get().
        assert provider != null;
        this.provider = provider;
    }

    /**
     * Same as calling the constructor, so each call returns a separate injector over the same
     * provider.
     */
    public static MembersInjector<BMyInvitedStudentDetailActivity> create(Provider<InvitedStudentPresenter> provider) {
        return new MyInvitedStudentDetailActivityMembersInjector(provider);
    }

    /**
     * Null instances throw NullPointerException. Otherwise presenter is overwritten with
     * whatever provider.get() returns at this moment, on every call.
     */
    public void injectActivity(BMyInvitedStudentDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.provider.get();
        }
    }
}
