/*
 * Creates an AvatarView on each get(): it reads a ScanView and a UserProfileService from their
 * providers, lets DialogModule.providePresenter build the presenter, and fails with
 * NullPointerException on a null result. No caching happens here.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.UserProfileService;
import cn.alvodex.teacher.ui.contract.AvatarView;
import cn.alvodex.teacher.ui.view.ScanView;

import javax.inject.Provider;

public final class DialogPresenterFactory implements dagger.internal.Factory<AvatarView> {
  private final DialogModule module;
  private final Provider<ScanView> viewProvider;
  private final Provider<UserProfileService> dataProvider;

  public DialogPresenterFactory(DialogModule module, Provider<ScanView> viewProvider, Provider<UserProfileService> dataProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public AvatarView get() {  
    // Each provider's get() runs on every call, so the providers alone decide whether view and
    // service instances are shared.
    return dagger.internal.Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AvatarView> create(DialogModule module, Provider<ScanView> viewProvider, Provider<UserProfileService> dataProvider) {  
    return new DialogPresenterFactory(module, viewProvider, dataProvider);
  }
}
