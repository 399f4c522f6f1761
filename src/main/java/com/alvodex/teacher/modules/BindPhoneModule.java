/*
 * Dagger module that keeps an IBindPhoneView, supplies it, creates a new BindPhoneInteractors per
 * request and builds a BindPhonePresenterImpl from a view and interactors.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.BindPhoneInteractors;
import com.alvodex.teacher.ui.features.IBindPhoneView;
import com.alvodex.teacher.ui.presenter.BindPhonePresenter;
import com.alvodex.teacher.ui.presenterimp.BindPhonePresenterImpl;

import dagger.Provides;

@dagger.Module
public class BindPhoneModule {

    private IBindPhoneView viewInterface;

    public BindPhoneModule(IBindPhoneView viewInterface){
        this.viewInterface = viewInterface;
    }

    /**
     * 提供一个View的接口
     */
    @Provides
    public IBindPhoneView provideiewInterface() {
        // BindPhoneModule_ProvideiewInterfaceFactory calls this method by its exact name, so
        // renaming it needs the same change there.
        return viewInterface;
    }

    /**
     * 提供一个逻辑处理类
     */
    @Provides
    public BindPhonePresenter getRegisterPresenter(IBindPhoneView viewInterface, BindPhoneInteractors Interactors) {
        // Builds a new presenter per call; BindPhoneModule_GetRegisterPresenterFactory calls this
        // method by name.
        return new BindPhonePresenterImpl(viewInterface, Interactors);
    }

    @Provides
    public BindPhoneInteractors provideInteractors() {
        return new BindPhoneInteractors();
    }
}
