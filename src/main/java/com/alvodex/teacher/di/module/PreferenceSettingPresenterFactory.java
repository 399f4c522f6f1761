/*
 * Dagger factory for the preference-setting presenter: get() takes a BookPageView from its
 * provider and hands it to PreferenceSettingModule.createPresenter.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.presenter.SelectionView;
import com.alvodex.teacher.ui.view.BookPageView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferenceSettingPresenterFactory implements Factory<SelectionView> {
  private final PreferenceSettingModule module;
  private final Provider<BookPageView> viewProvider;

  public PreferenceSettingPresenterFactory(PreferenceSettingModule module, Provider<BookPageView> viewProvider) {  
    // Asserts run only when enabled, so a null module or provider otherwise fails at get().
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override 
  public SelectionView get() {  
    // The view provider is asked on every call; a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.createPresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectionView> create(PreferenceSettingModule module, Provider<BookPageView> viewProvider) {  
    return new PreferenceSettingPresenterFactory(module, viewProvider);
  }
}
