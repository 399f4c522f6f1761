/*
 * Dagger component over MainModule and AppComponent that injects a MainActivity and exposes its
 * view, interactor and presenter bindings via getviewinterface, getinteractors and gepresenter.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.MainInteractors;
import com.alvodex.teacher.modules.MainModule;
import com.alvodex.teacher.ui.activity.MainActivity;
import com.alvodex.teacher.ui.features.IMainView;
import com.alvodex.teacher.ui.presenter.MainPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = MainModule.class)
public interface MainComponent {
    void inject(MainActivity activity);

    IMainView getviewinterface();
    MainInteractors getinteractors();
    MainPresenter gepresenter();
}
