/*
 * Fills the application object's analyticsManager field from a provider so the application gets
 * its analytics manager without building it. create wraps a provider in an injector. injectMembers
 * rejects a null instance and then assigns a value from the provider. The static helper does the
 * same assignment for a caller that already holds a provider.
 */
package com.alvodex.teacher;

import com.alvodex.teacher.domain.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherApplication_MembersInjector implements MembersInjector<TeacherApplication> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public TeacherApplication_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {  
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<TeacherApplication> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {  
      return new TeacherApplication_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(TeacherApplication instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the same manager comes back depends on how
    // that provider is bound.
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectAnalyticsManager(
      TeacherApplication instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
