/*
 * Wires the nickname-change screen: the view given to the constructor is returned unchanged as
 * IChangeNicknameView, a new PersonSettingInteractors is built per request, and the two are passed
 * to a new ChangeNicknamePresenterImp.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.PersonSettingInteractors;
import com.alvodex.teacher.ui.features.IChangeNicknameView;
import com.alvodex.teacher.ui.presenter.ChangeNicknamePresenter;
import com.alvodex.teacher.ui.presenterimp.ChangeNicknamePresenterImp;

import dagger.Provides;

@dagger.Module
public class ChangeNicknameModule {
    private IChangeNicknameView viewInterface;

    public ChangeNicknameModule(IChangeNicknameView changeNicknameView) {
        this.viewInterface = changeNicknameView;
    }

    /**
     * Returns the same stored view on every call; a null passed to the constructor is rejected by
     * the matching factory's null check.
     */
    @Provides
    public IChangeNicknameView provideChangeNicknameViewInterface(){
        return viewInterface;
    }

    @Provides
    public ChangeNicknamePresenter getChangeNicknamePresenter(IChangeNicknameView changeNicknameView, PersonSettingInteractors
            personSettingInteractors){
        return new ChangeNicknamePresenterImp(changeNicknameView,personSettingInteractors);
    }

    @Provides
    public PersonSettingInteractors providePersonSettingInteractors(){
        return new PersonSettingInteractors();
    }

}
