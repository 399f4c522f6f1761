/*
 * Wraps ActivityModule.provideView so each get() returns the module's stored AdvertisementView,
 * throwing NullPointerException with the given message if that view is null.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.AdvertisementView;

public final class ActivityViewFactory implements dagger.internal.Factory<AdvertisementView> {
  private final ActivityModule module;

  /**
   * The module is checked for null only when assertions are enabled.
   */
  public ActivityViewFactory(ActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AdvertisementView get() {  
    return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AdvertisementView> create(ActivityModule module) {  
    return new ActivityViewFactory(module);
  }
}
