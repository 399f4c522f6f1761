/*
 * Supplies DialogModule's stored ScanView; every get() re-reads it through provideView and throws
 * NullPointerException if it is null.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.ScanView;

public final class DialogViewFactory implements dagger.internal.Factory<ScanView> {
  private final DialogModule module;

  /**
   * The argument check runs only when assertions are enabled.
   */
  public DialogViewFactory(DialogModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ScanView get() {  
    return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ScanView> create(DialogModule module) {  
    return new DialogViewFactory(module);
  }
}
