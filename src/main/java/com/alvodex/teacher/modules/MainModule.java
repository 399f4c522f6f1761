/*
 * Dagger wiring for the main screen. The view passed to the constructor flows into
 * getRegisterPresenter, which pairs it with an interactor from provideInteractors to build a
 * MainPresenterImp.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.MainInteractors;
import com.alvodex.teacher.ui.features.IMainView;
import com.alvodex.teacher.ui.presenter.MainPresenter;
import com.alvodex.teacher.ui.presenterimp.MainPresenterImp;

import dagger.Provides;

/**
 * Supplies the main view fixed at construction, its presenter and a new MainInteractors per
 * request.
 */
@dagger.Module
public class MainModule {

    /**
     * Set once by the constructor, so every injection receives this same view instance.
     */
    private IMainView viewInterface;

    public MainModule(IMainView viewInterface){
        this.viewInterface = viewInterface;
    }

    /**
     * 提供一个View的接口
     */
    @Provides
    public IMainView provideiewInterface() {
        return viewInterface;
    }

    /**
     * 提供一个逻辑处理类
     */
    @Provides
    public MainPresenter getRegisterPresenter(IMainView viewInterface, MainInteractors interactors) {
        // Dagger supplies both arguments from this module's own providers; with no scope
        // annotation, a new presenter is built for each injection.
        return new MainPresenterImp(viewInterface, interactors);
    }

    @Provides
    public MainInteractors provideInteractors() {
        return new MainInteractors();
    }
}
