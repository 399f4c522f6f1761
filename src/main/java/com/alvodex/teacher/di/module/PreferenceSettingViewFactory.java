/*
 * Dagger factory returning the BookPageView held by PreferenceSettingModule; every call yields
 * that same instance, and a null one throws NullPointerException.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.BookPageView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceSettingViewFactory implements Factory<BookPageView> {
  private final PreferenceSettingModule module;

  public PreferenceSettingViewFactory(PreferenceSettingModule module) {  
    // Only a run with assertions enabled rejects a null module here; otherwise get() fails later.
    assert module != null;
    this.module = module;
  }

  @Override 
  public BookPageView get() {  
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookPageView> create(PreferenceSettingModule module) {  
    return new PreferenceSettingViewFactory(module);
  }
}
