/*
 * Dagger module that keeps the IAuthenticationInfoView given to its constructor, supplies it,
 * creates a new AuthenticationInteractors per request and joins a view and interactors in an
 * AuthenticationInfoPresenterImp.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.AuthenticationInteractors;
import com.alvodex.teacher.ui.features.IAuthenticationInfoView;
import com.alvodex.teacher.ui.presenter.AuthenticationInfoPresenter;
import com.alvodex.teacher.ui.presenterimp.AuthenticationInfoPresenterImp;

import dagger.Provides;

@dagger.Module
public class AuthenticationInfoModule {
    private IAuthenticationInfoView viewInterface;

    public AuthenticationInfoModule(IAuthenticationInfoView viewInterface){
        this.viewInterface = viewInterface;
    }

    @Provides
    public IAuthenticationInfoView provideAuthenticationViewInterface() {
        return viewInterface;
    }

    @Provides
    public AuthenticationInfoPresenter getAuthenticationPresenter(IAuthenticationInfoView viewInterface,
                                                                  AuthenticationInteractors interactors) {
        // Builds a new presenter on each call; when both parameters are bound through this module,
        // it receives the stored view and its own fresh interactors object.
        return new AuthenticationInfoPresenterImp(viewInterface, interactors);
    }

    @Provides
    public AuthenticationInteractors provideAuthenticationInteractors() {
        return new AuthenticationInteractors();
    }
}
