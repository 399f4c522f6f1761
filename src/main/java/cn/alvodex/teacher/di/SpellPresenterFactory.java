/*
 * Dagger factory for SpellPresenter: provide fetches a PermissionCallback from its provider,
 * passes it to SpellModule.providePresenter and rejects a null presenter; the raw get forwards to
 * provide.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.contract.SpellPresenter;
import cn.alvodex.teacher.ui.view.PermissionCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SpellPresenterFactory
  implements Factory
{
  private final SpellModule module;
  private final Provider<PermissionCallback> provider;
  
  @Override
  public Object get()
  {
    return provide();
  }
  
  public SpellPresenterFactory(SpellModule module, Provider<PermissionCallback> provider)
  {
    assert (module != null);
    this.module = module;
    assert (provider != null);
    this.provider = provider;
  }
  
  public SpellPresenter provide()
  {
    // The callback provider is consulted on every call, so each presenter gets whatever the
    // provider returns then; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.providePresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<SpellPresenter> create(SpellModule module, Provider<PermissionCallback> provider)
  {
    return new SpellPresenterFactory(module, provider);
  }
}
