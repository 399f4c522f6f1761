/*
 * Dagger module that keeps an IBindPhoneSetPwdView, supplies it, creates a new
 * BindPhoneSetPwdInteractors per request and builds a BindPhoneSetPwdPresenterImpl from a view and
 * interactors.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.BindPhoneSetPwdInteractors;
import com.alvodex.teacher.ui.features.IBindPhoneSetPwdView;
import com.alvodex.teacher.ui.presenter.BindPhoneSetPwdPresenter;
import com.alvodex.teacher.ui.presenterimp.BindPhoneSetPwdPresenterImpl;

import dagger.Provides;

@dagger.Module
public class BindPhoneSetPwdModule {

    private IBindPhoneSetPwdView viewInterface;

    public BindPhoneSetPwdModule(IBindPhoneSetPwdView viewInterface){
        this.viewInterface = viewInterface;
    }

    @Provides
    public IBindPhoneSetPwdView provideiewInterface() {
        return viewInterface;
    }

    @Provides
    public BindPhoneSetPwdPresenter getRegisterPresenter(IBindPhoneSetPwdView viewInterface, BindPhoneSetPwdInteractors Interactors) {
        // Returns a new presenter on every call; when both parameters come from this module, it
        // gets the stored view and its own interactors.
        return new BindPhoneSetPwdPresenterImpl(viewInterface, Interactors);
    }

    @Provides
    public BindPhoneSetPwdInteractors provideInteractors() {
        return new BindPhoneSetPwdInteractors();
    }
}
