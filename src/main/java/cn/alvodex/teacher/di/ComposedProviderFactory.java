/*
 * Dagger factory that yields a CoursePresenter by asking MenuModule.providePresenter for one,
 * feeding it the current MainView and ClassroomService from the two injected providers; create
 * builds it from the module and both providers.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.ClassroomService;
import cn.alvodex.teacher.ui.contract.CoursePresenter;
import cn.alvodex.teacher.ui.view.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ComposedProviderFactory
  implements Factory
{
  private final MenuModule module;
  private final Provider<MainView> firstProvider;
  private final Provider<ClassroomService> secondProvider;
  
  /**
   * The Factory type is raw, so get returns Object and just delegates to provide.
   */
  @Override
  public Object get()
  {
    return provide();
  }
  
  public ComposedProviderFactory(MenuModule module, Provider<MainView> firstProvider, Provider<ClassroomService> secondProvider)
  {
    assert (module != null);
    this.module = module;
    assert (firstProvider != null);
    this.firstProvider = firstProvider;
    assert (secondProvider != null);
    this.secondProvider = secondProvider;
  }
  
  public CoursePresenter provide()
  {
    // Both providers are asked on every call, and a null presenter from the module makes
    // checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.providePresenter(
      this.firstProvider.get(), 
      this.secondProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<CoursePresenter> create(MenuModule module, Provider<MainView> firstProvider, Provider<ClassroomService> secondProvider)
  {
    return new ComposedProviderFactory(module, firstProvider, secondProvider);
  }
}
