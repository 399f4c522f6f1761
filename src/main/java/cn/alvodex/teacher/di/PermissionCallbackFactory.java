/*
 * Dagger factory that returns the PermissionCallback held by a SpellModule through provideView;
 * checkNotNull turns a null callback, such as one from a module built with null, into a
 * NullPointerException.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.PermissionCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PermissionCallbackFactory
  implements Factory
{
  private final SpellModule module;
  
  @Override
  public Object get()
  {
    return provide();
  }
  
  public PermissionCallbackFactory(SpellModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  public PermissionCallback provide()
  {
    return Preconditions.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<PermissionCallback> create(SpellModule module)
  {
    return new PermissionCallbackFactory(module);
  }
}
