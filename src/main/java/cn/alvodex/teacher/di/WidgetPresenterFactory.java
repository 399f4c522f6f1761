/*
 * Produces a PasswordView on each get(): it pulls a MessageView and a PasswordService from their
 * providers, passes them to WidgetModule.providePresenter and rejects a null result with
 * NullPointerException. No instance is kept.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.PasswordService;
import cn.alvodex.teacher.ui.contract.PasswordView;
import cn.alvodex.teacher.ui.view.MessageView;

import javax.inject.Provider;

public final class WidgetPresenterFactory implements dagger.internal.Factory<PasswordView> {
  private final WidgetModule module;
  private final Provider<MessageView> viewProvider;
  private final Provider<PasswordService> dataProvider;

  /**
   * With assertions disabled these checks are skipped, and a null argument fails only when get()
   * runs.
   */
  public WidgetPresenterFactory(WidgetModule module, Provider<MessageView> viewProvider, Provider<PasswordService> dataProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public PasswordView get() {  
    // Providers are read view first, then service.
    return dagger.internal.Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<PasswordView> create(WidgetModule module, Provider<MessageView> viewProvider, Provider<PasswordService> dataProvider) {  
    return new WidgetPresenterFactory(module, viewProvider, dataProvider);
  }
}
