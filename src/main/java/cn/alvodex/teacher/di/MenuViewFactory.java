/*
 * A Dagger factory that supplies the MainView from MenuModule and refuses a null result. create
 * and the constructor both just wrap the module, and each get() asks the module again through
 * provide().
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the MainView held by MenuModule.
 */
public final class MenuViewFactory
  implements Factory
{
  private final MenuModule module;
  
  @Override
  public Object get()
  {
    return provide();
  }
  
  public MenuViewFactory(MenuModule module)
  {
    // This check runs only when assertions are enabled; otherwise a null module passes here and
    // fails with NullPointerException on the first provide().
    assert (module != null);
    this.module = module;
  }
  
  public MainView provide()
  {
    // A null view throws NullPointerException with the message below instead of reaching callers.
    return Preconditions.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<MainView> create(MenuModule module)
  {
    return new MenuViewFactory(module);
  }
}
