/*
 * Fills the presenter field of a BCourseCheckActivity with a LessonView produced by a provider
 * fixed at construction. injectMembers, the Dagger-facing method, hands off to injectActivity,
 * which checks the target and then calls the provider.
 */
package cn.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.ui.contract.LessonView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseCheckActivityMembersInjector implements MembersInjector<BCourseCheckActivity> {
  private final Provider<LessonView> provider;

  public CourseCheckActivityMembersInjector(Provider<LessonView> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<BCourseCheckActivity> create(Provider<LessonView> provider) {     
      return new CourseCheckActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(BCourseCheckActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(BCourseCheckActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The value is fetched at injection time, not when the injector is built.
    instance.presenter = provider.get();
  }
}
