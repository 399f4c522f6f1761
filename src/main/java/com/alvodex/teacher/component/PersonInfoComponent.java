/*
 * Dagger component over PersonInfoModule and AppComponent that injects a PersonInfoActivity and
 * exposes its presenter plus a PersonSettingInteractors binding.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.PersonSettingInteractors;
import com.alvodex.teacher.modules.PersonInfoModule;
import com.alvodex.teacher.ui.activity.PersonInfoActivity;
import com.alvodex.teacher.ui.presenter.PersonInfoPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = PersonInfoModule.class)
public interface PersonInfoComponent {
    void inject(PersonInfoActivity personActivity);
    PersonInfoPresenter getPersonInfoPresenter();
    PersonSettingInteractors getPersonSettingInteractors();
}
