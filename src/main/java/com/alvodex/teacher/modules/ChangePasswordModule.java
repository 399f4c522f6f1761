/*
 * Wires the password-change screen: the constructor's view is handed back as IChangePasswordView,
 * each request builds a new PersonSettingInteractors, and both feed a new
 * ChangePasswordPresenterImp.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.PersonSettingInteractors;
import com.alvodex.teacher.ui.features.IChangePasswordView;
import com.alvodex.teacher.ui.presenter.ChangePasswordPresenter;
import com.alvodex.teacher.ui.presenterimp.ChangePasswordPresenterImp;

import dagger.Provides;

@dagger.Module
public class ChangePasswordModule {
    private IChangePasswordView viewInterface;

    public ChangePasswordModule(IChangePasswordView changePasswordView) {
        this.viewInterface = changePasswordView;
    }

    @Provides
    public IChangePasswordView provideChangePasswordViewInterface(){
        return viewInterface;
    }

    /**
     * Builds a new presenter on every call from whatever view and interactors it is given; the
     * module keeps no reference to either.
     */
    @Provides
    public ChangePasswordPresenter getChangePasswordPresenter(IChangePasswordView changePasswordView, PersonSettingInteractors
            personSettingInteractors){
        return new ChangePasswordPresenterImp(changePasswordView,personSettingInteractors);
    }

    @Provides
    public PersonSettingInteractors providePersonSettingInteractors(){
        return new PersonSettingInteractors();
    }

}
