/*
 * Builds a ChangeNickNamePresenter on every get(): it takes a NoticeView and a UserNicknameService
 * from their providers, hands them to ListModule.providePresenter, and throws NullPointerException
 * if the module returns null. Results are not cached.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.remote.UserNicknameService;
import cn.alvodex.teacher.ui.contract.ChangeNickNamePresenter;
import cn.alvodex.teacher.ui.view.NoticeView;

import javax.inject.Provider;

public final class ListPresenterFactory implements dagger.internal.Factory<ChangeNickNamePresenter> {
  private final ListModule module;
  private final Provider<NoticeView> viewProvider;
  private final Provider<UserNicknameService> dataProvider;

  /**
   * These asserts act only when assertions are enabled; otherwise a null module or provider fails
   * later, at the first get().
   */
  public ListPresenterFactory(ListModule module, Provider<NoticeView> viewProvider, Provider<UserNicknameService> dataProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public ChangeNickNamePresenter get() {  
    // The view is fetched before the service.
    return dagger.internal.Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ChangeNickNamePresenter> create(ListModule module, Provider<NoticeView> viewProvider, Provider<UserNicknameService> dataProvider) {  
    return new ListPresenterFactory(module, viewProvider, dataProvider);
  }
}
