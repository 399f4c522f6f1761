/*
 * Dagger module for preference settings. It exposes the IPreferenceSettingView passed in, makes a
 * new PreferenceSettingInteractors on each request and joins the two in a
 * PreferenceSettingPresenterImp.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.PreferenceSettingInteractors;
import com.alvodex.teacher.ui.features.IPreferenceSettingView;
import com.alvodex.teacher.ui.presenter.PreferenceSettingPresenter;
import com.alvodex.teacher.ui.presenterimp.PreferenceSettingPresenterImp;

import dagger.Provides;

@dagger.Module
public class PreferenceSettingModule {

    private IPreferenceSettingView viewInterface;

    public PreferenceSettingModule(IPreferenceSettingView viewInterface){
        this.viewInterface=viewInterface;
    }

    @Provides
    public IPreferenceSettingView provideLoginViewInterface() {
        return viewInterface;
    }

    /**
     * Dagger matches dependencies by return type, not by method name, so this method is what binds
     * PreferenceSettingPresenter.
     */
    @Provides
    public PreferenceSettingPresenter getRegisterPresenter(IPreferenceSettingView viewInterface, PreferenceSettingInteractors interactors) {
        return new PreferenceSettingPresenterImp(viewInterface, interactors);
    }

    @Provides
    public PreferenceSettingInteractors provideLoginInteractors() {
        return new PreferenceSettingInteractors();
    }
}
