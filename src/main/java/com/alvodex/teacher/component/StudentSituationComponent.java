/*
 * Dagger component over StudentSituationModule and AppComponent that injects a ChooseClassFragment
 * and exposes a StudentSituationInteractor and a ChooseClassPresenter binding.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.StudentSituationInteractor;
import com.alvodex.teacher.modules.StudentSituationModule;
import com.alvodex.teacher.ui.fragment.ChooseClassFragment;
import com.alvodex.teacher.ui.presenter.ChooseClassPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = StudentSituationModule.class)
public interface StudentSituationComponent {
    void inject(ChooseClassFragment instance);

    StudentSituationInteractor getInteractors();

    ChooseClassPresenter getPresenter();
}
