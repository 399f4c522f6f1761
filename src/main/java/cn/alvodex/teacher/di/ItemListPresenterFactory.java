/*
 * Dagger factory for ClozePresenter: provide gets an ItemListView from the injected provider,
 * passes it to ItemListModule.providePresenter, and rejects a null result; get forwards to provide
 * because the Factory type is raw.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.contract.ClozePresenter;
import cn.alvodex.teacher.ui.view.ItemListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemListPresenterFactory
  implements Factory
{
  private final ItemListModule module;
  private final Provider<ItemListView> provider;
  
  @Override
  public Object get()
  {
    return provide();
  }
  
  public ItemListPresenterFactory(ItemListModule module, Provider<ItemListView> provider)
  {
    assert (module != null);
    this.module = module;
    assert (provider != null);
    this.provider = provider;
  }
  
  public ClozePresenter provide()
  {
    // The provider is asked again on every call, and a null presenter from the module throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(this.module.providePresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<ClozePresenter> create(ItemListModule module, Provider<ItemListView> provider)
  {
    return new ItemListPresenterFactory(module, provider);
  }
}
