/*
 * Fills the presenter field of a BTeachingCourseActivity from a Provider<TeachingCoursePresenter>.
 * create() wraps the provider in a new injector, and injectMembers, the dagger MembersInjector
 * entry point, forwards each activity to injectActivity, which does the null check and then the
 * assignment.
 */
package cn.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.ui.contract.TeachingCoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeachingCourseActivityMembersInjector implements MembersInjector<BTeachingCourseActivity> {
    private final Provider<TeachingCoursePresenter> provider;

    @Override
    public void injectMembers(BTeachingCourseActivity instance) {
        injectActivity(instance);
    }

    public TeachingCourseActivityMembersInjector(Provider<TeachingCoursePresenter> provider) {
        // This check only runs when Java assertions are enabled; if they are off, a null provider
        // is stored and fails at the first get().
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<BTeachingCourseActivity> create(Provider<TeachingCoursePresenter> provider) {
        return new TeachingCourseActivityMembersInjector(provider);
    }

    /**
     * Null instances throw NullPointerException. Otherwise presenter is overwritten
     * with whatever provider.get() returns at this moment, on every call.
     */
    public void injectActivity(BTeachingCourseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.provider.get();
        }
    }
}
