/*
 * Returns FragmentModule's stored BookView on each get(), delegating to provideView and rejecting
 * null with a NullPointerException.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.BookView;

public final class FragmentViewFactory implements dagger.internal.Factory<BookView> {
  private final FragmentModule module;

  /**
   * A null module is caught only when JVM assertions are on.
   */
  public FragmentViewFactory(FragmentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public BookView get() {  
    return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<BookView> create(FragmentModule module) {  
    return new FragmentViewFactory(module);
  }
}
