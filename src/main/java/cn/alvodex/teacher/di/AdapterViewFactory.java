/*
 * Exposes AdapterModule's stored CourseView through the factory interface; get() calls provideView
 * each time and throws NullPointerException if the module holds null.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.CourseView;

public final class AdapterViewFactory implements dagger.internal.Factory<CourseView> {
  private final AdapterModule module;

  /**
   * A null module is caught here only when assertions are enabled.
   */
  public AdapterViewFactory(AdapterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CourseView get() {  
    return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<CourseView> create(AdapterModule module) {  
    return new AdapterViewFactory(module);
  }
}
