/*
 * Produces the FrameworkInjector by passing the Application from its provider to
 * FrameworkModule.provideFrameworkService, throwing NullPointerException on a null result. The
 * factory keeps no instance, so each get() builds a new TeacherAppController.
 */
package cn.alvodex.teacher.di;

import android.app.Application;

import cn.alvodex.android.framework.di.core.FrameworkInjector;

import javax.inject.Provider;

public final class FrameworkFactory implements dagger.internal.Factory<FrameworkInjector> {
  private final FrameworkModule module;
  private final Provider<Application> applicationProvider;

  public FrameworkFactory(FrameworkModule module, Provider<Application> applicationProvider) {  
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FrameworkInjector get() {  
    // The Application is requested from its provider on every call, before the module runs.
    return dagger.internal.Preconditions.checkNotNull(module.provideFrameworkService(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FrameworkInjector> create(FrameworkModule module, Provider<Application> applicationProvider) {  
    return new FrameworkFactory(module, applicationProvider);
  }
}
