/*
 * Supplies the login view passed to its constructor, a new UserInteractor per call, and a
 * LoginPresenterImp. The presenter is built from the view and interactor the graph resolves, which
 * within this module are those two bindings.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.UserInteractor;
import com.alvodex.teacher.ui.features.ILoginView;
import com.alvodex.teacher.ui.presenter.LoginPresenter;
import com.alvodex.teacher.ui.presenterimp.LoginPresenterImp;

import dagger.Provides;

@dagger.Module
public class LoginModule {
    private ILoginView viewInterface;

    public LoginModule(ILoginView loginView){
        viewInterface = loginView;
    }

    @Provides
    public ILoginView getViewInterface(){
        return viewInterface;
    }

    @Provides
    public LoginPresenter getPresenter(ILoginView viewInterface,UserInteractor interactors){
        return  new LoginPresenterImp(viewInterface,interactors);
    }

    @Provides
    public UserInteractor getInteractor(){
        // Constructs a new instance on every call.
        return  new UserInteractor();
    }
}
