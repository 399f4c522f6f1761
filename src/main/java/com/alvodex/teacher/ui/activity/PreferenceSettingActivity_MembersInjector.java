/*
 * Injects a SelectionView into PreferenceSettingActivity.presenter, taking it from the provider
 * stored by the constructor; injectMembers writes only that field and requires a non-null
 * activity.
 */
package com.alvodex.teacher.ui.activity;

import com.alvodex.teacher.ui.presenter.SelectionView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferenceSettingActivity_MembersInjector implements MembersInjector<PreferenceSettingActivity> {
  private final Provider<SelectionView> presenterProvider;

  /**
   * A non-null provider is required; the assert checks it only when assertions are enabled,
   * otherwise a null fails later at get().
   */
  public PreferenceSettingActivity_MembersInjector(Provider<SelectionView> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PreferenceSettingActivity> create(Provider<SelectionView> presenterProvider) {
      return new PreferenceSettingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PreferenceSettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
