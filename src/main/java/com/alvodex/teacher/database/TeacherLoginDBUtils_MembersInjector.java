/*
 * Fills the loginInfo field of a TeacherLoginDBUtils instance from a LoginInfoService provider.
 * create wraps the provider in an injector whose injectMembers rejects a null instance with
 * NullPointerException, while injectLoginInfo sets the same field directly without that check.
 * Each call asks the provider again, so the instance gets whatever object the provider yields at
 * that moment.
 */
package com.alvodex.teacher.database;

import com.alvodex.teacher.database.service.LoginInfoService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherLoginDBUtils_MembersInjector
    implements MembersInjector<TeacherLoginDBUtils> {
  private final Provider<LoginInfoService> loginInfoProvider;

  public TeacherLoginDBUtils_MembersInjector(Provider<LoginInfoService> loginInfoProvider) {
    assert loginInfoProvider != null;
    this.loginInfoProvider = loginInfoProvider;
  }

  public static MembersInjector<TeacherLoginDBUtils> create(
      Provider<LoginInfoService> loginInfoProvider) {
    return new TeacherLoginDBUtils_MembersInjector(loginInfoProvider);
  }

  @Override
  public void injectMembers(TeacherLoginDBUtils instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginInfo = loginInfoProvider.get();
  }

  public static void injectLoginInfo(
      TeacherLoginDBUtils instance, Provider<LoginInfoService> loginInfoProvider) {
    instance.loginInfo = loginInfoProvider.get();
  }
}
