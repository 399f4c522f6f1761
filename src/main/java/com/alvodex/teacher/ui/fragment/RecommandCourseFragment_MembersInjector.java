/*
 * Puts the presenter into a RecommandCourseFragment: a Dagger Provider is held and asked for a
 * presenter each time injectMembers or injectPresenter runs. The fragment's package-visible
 * presenter field is set directly.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.ui.presenter.RecommandCoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommandCourseFragment_MembersInjector
        implements MembersInjector<RecommandCourseFragment> {

    private final Provider<RecommandCoursePresenter> presenterProvider;

    public RecommandCourseFragment_MembersInjector(
            Provider<RecommandCoursePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RecommandCourseFragment> create(
            Provider<RecommandCoursePresenter> presenterProvider) {
        return new RecommandCourseFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RecommandCourseFragment instance) {
        // Rejects null with a clear message before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again, so whether instances are shared depends on the
        // provider's scope.
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static form for one field; unlike injectMembers, it does no null check on the instance.
     */
    public static void injectPresenter(
            RecommandCourseFragment instance, Provider<RecommandCoursePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
