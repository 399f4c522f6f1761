/*
 * Hands out ListModule's stored NoticeView; each get() calls provideView and turns a null view
 * into a NullPointerException.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.NoticeView;

public final class ListViewFactory implements dagger.internal.Factory<NoticeView> {
  private final ListModule module;

  /**
   * The null check here depends on assertions being enabled.
   */
  public ListViewFactory(ListModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NoticeView get() {  
    return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<NoticeView> create(ListModule module) {  
    return new ListViewFactory(module);
  }
}
