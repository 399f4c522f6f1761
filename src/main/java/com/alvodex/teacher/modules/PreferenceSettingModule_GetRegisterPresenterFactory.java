/*
 * Supplies a PreferenceSettingPresenter by fetching an IPreferenceSettingView and a
 * PreferenceSettingInteractors from their providers and passing both to
 * PreferenceSettingModule.getRegisterPresenter. The module and both providers are fixed at
 * construction. Each get() asks both providers again and receives a new
 * PreferenceSettingPresenterImp, because the module method constructs one per call.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.PreferenceSettingInteractors;
import com.alvodex.teacher.ui.features.IPreferenceSettingView;
import com.alvodex.teacher.ui.presenter.PreferenceSettingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceSettingModule_GetRegisterPresenterFactory implements Factory<PreferenceSettingPresenter> {
  private final PreferenceSettingModule module;
  private final Provider<IPreferenceSettingView> viewInterfaceProvider;
  /**
   * Feeds the interactors argument of getRegisterPresenter; its type is
   * PreferenceSettingInteractors whatever the field is called.
   */
  private final Provider<PreferenceSettingInteractors> registerInteractorsProvider;

  public PreferenceSettingModule_GetRegisterPresenterFactory(PreferenceSettingModule module, Provider<IPreferenceSettingView> viewInterfaceProvider, Provider<PreferenceSettingInteractors> registerInteractorsProvider) {  
    assert module != null;
    this.module = module;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert registerInteractorsProvider != null;
    this.registerInteractorsProvider = registerInteractorsProvider;
  }

  @Override
  public PreferenceSettingPresenter get() {  
    // Arguments are evaluated left to right, so the view is obtained before the interactors. A
    // null presenter throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getRegisterPresenter(viewInterfaceProvider.get(), registerInteractorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceSettingPresenter> create(PreferenceSettingModule module, Provider<IPreferenceSettingView> viewInterfaceProvider, Provider<PreferenceSettingInteractors> registerInteractorsProvider) {  
    return new PreferenceSettingModule_GetRegisterPresenterFactory(module, viewInterfaceProvider, registerInteractorsProvider);
  }
}
