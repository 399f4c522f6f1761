/*
 * Dagger component over PreferenceSettingModule and AppComponent for PreferenceSettingActivity;
 * inject fills the activity's injected members, and three getters expose the view, presenter and
 * interactor bindings.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.PreferenceSettingInteractors;
import com.alvodex.teacher.modules.PreferenceSettingModule;
import com.alvodex.teacher.ui.activity.PreferenceSettingActivity;
import com.alvodex.teacher.ui.features.IPreferenceSettingView;
import com.alvodex.teacher.ui.presenter.PreferenceSettingPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = PreferenceSettingModule.class)
public interface PreferenceSettingComponent {
    void inject(PreferenceSettingActivity settingActivity);
    IPreferenceSettingView getpreferenceviewinterface();
    PreferenceSettingPresenter getpreferencesettingpresenter();
    PreferenceSettingInteractors getpreferencesettinginteractors();
}
