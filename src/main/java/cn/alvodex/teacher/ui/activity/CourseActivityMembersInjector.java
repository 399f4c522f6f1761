/*
 * Writes a CoursePresenter into the presenter field of a BCourseActivity. This is done either by
 * an injector instance holding one provider, or by a static helper that takes the provider on each
 * call. Instance use goes create or constructor, then injectMembers, then injectActivity.
 */
package cn.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.ui.contract.CoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseActivityMembersInjector implements MembersInjector<BCourseActivity> {
  private final Provider<CoursePresenter> provider;

  public CourseActivityMembersInjector(Provider<CoursePresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<BCourseActivity> create(Provider<CoursePresenter> provider) {     
      return new CourseActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(BCourseActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(BCourseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }

  /**
   * Needs no injector instance. With no explicit null check, a null instance fails on the field
   * assignment rather than with the message used in injectActivity.
   */
  public static void injectActivityWithProvider(BCourseActivity instance, Provider<CoursePresenter> provider) {
    instance.presenter = provider.get();
  }
}
