/*
 * Dagger module for the person info screen. It binds the view given to its constructor, creates a
 * PersonSettingInteractors on request and combines the two into a PersonInfoPresenterImp.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.PersonSettingInteractors;
import com.alvodex.teacher.ui.features.IPersonInfoView;
import com.alvodex.teacher.ui.presenter.PersonInfoPresenter;
import com.alvodex.teacher.ui.presenterimp.PersonInfoPresenterImp;

import dagger.Provides;

@dagger.Module
public class PersonInfoModule {

    private IPersonInfoView viewInterface;

    public PersonInfoModule(IPersonInfoView viewInterface) {
        this.viewInterface = viewInterface;
    }

    @Provides
    public IPersonInfoView providePersonInfoViewInterface() {
        return viewInterface;
    }

    @Provides
    public PersonInfoPresenter getPersonInfoPresenter(IPersonInfoView viewInterface, PersonSettingInteractors interactors) {
        return new PersonInfoPresenterImp(viewInterface, interactors);
    }

    /**
     * Returns a new instance on every call, and the module keeps no reference to it.
     */
    @Provides
    public PersonSettingInteractors providePersonSettingInteractors() {
        return new PersonSettingInteractors();
    }
}
