/*
 * Supplies ScreenModule's stored ReviewView; each get() calls provideView and throws
 * NullPointerException if the view is null.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.ReviewView;

public final class ScreenViewFactory implements dagger.internal.Factory<ReviewView> {
  private final ScreenModule module;

  /**
   * A null module is caught here only when assertions are on.
   */
  public ScreenViewFactory(ScreenModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ReviewView get() {  
    return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ReviewView> create(ScreenModule module) {  
    return new ScreenViewFactory(module);
  }
}
