/*
 * Dagger factory that returns the ItemListView stored in an ItemListModule through provideView,
 * throwing a NullPointerException with the message below when that view is null, such as from a
 * module constructed with null.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.ItemListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemListViewFactory
  implements Factory
{
  private final ItemListModule module;
  
  @Override
  public Object get()
  {
    return provide();
  }
  
  public ItemListViewFactory(ItemListModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  public ItemListView provide()
  {
    return Preconditions.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<ItemListView> create(ItemListModule module)
  {
    return new ItemListViewFactory(module);
  }
}
