/*
 * Dagger component over IndexModule and AppComponent that injects an IndexFragment and exposes its
 * view, interactor and presenter bindings through getviewinterface, getinteractors and
 * gepresenter.
 */
package com.alvodex.teacher.component;

import cn.alvodex.android.framework.di.commons.ActivityScope;

import com.alvodex.teacher.interactors.IndexInteractors;
import com.alvodex.teacher.modules.IndexModule;
import com.alvodex.teacher.ui.features.IIndextView;
import com.alvodex.teacher.ui.fragment.IndexFragment;
import com.alvodex.teacher.ui.presenter.IndexPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class , modules = IndexModule.class)
public interface IndexComponent {
    void inject(IndexFragment indexFragment);

    IIndextView getviewinterface();
    IndexInteractors getinteractors();
    IndexPresenter gepresenter();
}
