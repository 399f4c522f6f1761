/*
 * Dagger module that keeps the IAuthenticationView passed in, supplies it, creates a new
 * AuthenticationInteractors per request and wraps a view and interactors in an
 * AuthenticationPresenterImp.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.AuthenticationInteractors;
import com.alvodex.teacher.ui.features.IAuthenticationView;
import com.alvodex.teacher.ui.presenter.AuthenticationPresenter;
import com.alvodex.teacher.ui.presenterimp.AuthenticationPresenterImp;

import dagger.Provides;

@dagger.Module
public class AuthenticationModule {
    /**
     * Set once in the constructor and handed out unchanged; if null was passed in, the view
     * factory turns that into a NullPointerException at injection time.
     */
    private IAuthenticationView viewInterface;

    public AuthenticationModule(IAuthenticationView viewInterface){
        this.viewInterface = viewInterface;
    }

    @Provides
    public IAuthenticationView provideAuthenticationViewInterface() {
        return viewInterface;
    }

    @Provides
    public AuthenticationPresenter getAuthenticationPresenter(IAuthenticationView viewInterface,
                                                              AuthenticationInteractors interactors) {
        return new AuthenticationPresenterImp(viewInterface, interactors);
    }

    @Provides
    public AuthenticationInteractors provideAuthenticationInteractors() {
        return new AuthenticationInteractors();
    }
}
