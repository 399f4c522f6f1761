/*
 * Injects a CourseActivity in two steps: first the courseHelperProvider itself, not a value from
 * it, goes to CourseActivityMembersInjector.injectActivityWithProvider, then presenter2 is set
 * from the ClassroomView provider. Both providers are fixed at construction.
 */
package com.alvodex.teacher.ui.activity;

import dagger.MembersInjector;

import cn.alvodex.teacher.ui.activity.CourseActivityMembersInjector;
import cn.alvodex.teacher.ui.contract.CoursePresenter;
import com.alvodex.teacher.ui.presenter.ClassroomView;

import javax.inject.Provider;

public final class CourseActivity_MembersInjector implements MembersInjector<CourseActivity> {
  private final Provider<CoursePresenter> courseHelperProvider;
  private final Provider<ClassroomView> presenterProvider;

  public CourseActivity_MembersInjector(Provider<CoursePresenter> courseHelperProvider,
      Provider<ClassroomView> presenterProvider) {
    // Each provider is checked only when assertions are enabled.
    assert courseHelperProvider != null;
    this.courseHelperProvider = courseHelperProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CourseActivity> create(Provider<CoursePresenter> courseHelperProvider,
      Provider<ClassroomView> presenterProvider) {
      return new CourseActivity_MembersInjector(courseHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CourseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This runs before presenter2 is assigned, so anything done in that helper sees presenter2
    // still holding its previous value.
    CourseActivityMembersInjector.injectActivityWithProvider(instance, courseHelperProvider);

    instance.presenter2 = presenterProvider.get();
  }
}
