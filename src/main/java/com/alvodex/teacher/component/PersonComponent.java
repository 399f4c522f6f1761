/*
 * Dagger component over PersonModule and AppComponent that injects a PersonFragment and exposes
 * the IPerson view, PersonInteractor and PersonPresenter bindings.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.PersonInteractor;
import com.alvodex.teacher.modules.PersonModule;
import com.alvodex.teacher.ui.features.IPerson;
import com.alvodex.teacher.ui.fragment.PersonFragment;
import com.alvodex.teacher.ui.presenter.PersonPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = PersonModule.class)
public interface PersonComponent {
    void inject(PersonFragment personfragment);

    IPerson getViewInterface();
    PersonInteractor getPersonInteractor();
    PersonPresenter getPresenter();
}
