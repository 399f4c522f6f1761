/*
 * Returns PopupModule's stored LoginView from each get() via provideView, throwing
 * NullPointerException with the given message when it is null.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.LoginView;

public final class PopupViewFactory implements dagger.internal.Factory<LoginView> {
  private final PopupModule module;

  /**
   * These asserts run only when JVM assertions are on.
   */
  public PopupViewFactory(PopupModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginView get() {  
    return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<LoginView> create(PopupModule module) {  
    return new PopupViewFactory(module);
  }
}
