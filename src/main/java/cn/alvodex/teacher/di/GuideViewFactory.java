/*
 * Dagger factory that returns the GuideView stored in a GuideModule, via provideView, and fails
 * with a NullPointerException if that view is null, as when the module was built with null.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.GuideView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GuideViewFactory
  implements Factory
{
  private final GuideModule module;
  
  @Override
  public Object get()
  {
    return provide();
  }
  
  public GuideViewFactory(GuideModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  public GuideView provide()
  {
    return Preconditions.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<GuideView> create(GuideModule module)
  {
    return new GuideViewFactory(module);
  }
}
