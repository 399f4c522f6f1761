package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.ShareView;

/**
 * Returns ProfileViewPresenterModule's ShareView on each get(). A null view throws NullPointerException
 * instead of being returned.
 */
public final class ViewFactory implements dagger.internal.Factory<ShareView> {
  private final ProfileViewPresenterModule module;

  public ViewFactory(ProfileViewPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ShareView get() {  
    return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ShareView> create(ProfileViewPresenterModule module) {  
    return new ViewFactory(module);
  }
}
