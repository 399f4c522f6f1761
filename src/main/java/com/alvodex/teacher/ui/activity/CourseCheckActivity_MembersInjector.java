/*
 * Dagger members injector that sets the presenter field of a CourseCheckActivity to a
 * CourseTeachPresenter taken from a provider. create and the constructor keep the provider.
 * injectMembers rejects a null activity and then assigns provider.get(). injectPresenter does the
 * same assignment with a provider passed in on each call.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.CourseTeachPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseCheckActivity_MembersInjector
    implements MembersInjector<CourseCheckActivity> {
  private final Provider<CourseTeachPresenter> presenterProvider;

  public CourseCheckActivity_MembersInjector(Provider<CourseTeachPresenter> presenterProvider) {  
    // Only checked when assertions are enabled; a null provider otherwise fails at get() during
    // injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CourseCheckActivity> create(
      Provider<CourseTeachPresenter> presenterProvider) {  
      return new CourseCheckActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CourseCheckActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(CourseCheckActivity instance, 
      Provider<CourseTeachPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
