/*
 * Implements Dagger's Factory for ToggleView: each get reads a TagView and a UnitModel from their
 * providers and passes them to NewFriendApplicationModule.createPresenter. Since createPresenter
 * builds a new ScreenPresenterImpl, every get returns a fresh presenter.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.UnitModel;
import com.alvodex.teacher.ui.presenter.ToggleView;
import com.alvodex.teacher.ui.view.TagView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewFriendApplicationPresenterFactory implements Factory<ToggleView> {
  private final NewFriendApplicationModule module;
  private final Provider<TagView> viewProvider;
  private final Provider<UnitModel> modelProvider;

  /**
   * Assertions check only with JVM assertions on; a null provider would otherwise fail on the
   * first get.
   */
  public NewFriendApplicationPresenterFactory(NewFriendApplicationModule module, Provider<TagView> viewProvider, Provider<UnitModel> modelProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override 
  public ToggleView get() {  
    // A null presenter from createPresenter is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.createPresenter(viewProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ToggleView> create(NewFriendApplicationModule module, Provider<TagView> viewProvider, Provider<UnitModel> modelProvider) {  
    return new NewFriendApplicationPresenterFactory(module, viewProvider, modelProvider);
  }
}
