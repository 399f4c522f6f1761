/*
 * Binds a registration view, a UserInteractor and a RegisterPresenter that combines the two. The
 * injector resolves getPresenter's parameters from the other two bindings here.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.UserInteractor;
import com.alvodex.teacher.ui.features.IRegistView;
import com.alvodex.teacher.ui.presenter.RegisterPresenter;
import com.alvodex.teacher.ui.presenterimp.RegisterPresenterImp;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterModule {

  private IRegistView viewInterface;

  public RegisterModule(IRegistView loginActivity) {
    this.viewInterface = loginActivity;
  }

  @Provides
  public IRegistView getViewInterface() {
    return viewInterface;
  }

  @Provides
  public RegisterPresenter getPresenter(IRegistView viewInterface, UserInteractor interactors) {
    return new RegisterPresenterImp(viewInterface, interactors);
  }

  @Provides
  public UserInteractor getInteractor() {
    // Returns a new UserInteractor on each call, and this method keeps no reference to it.
    return new UserInteractor();
  }
}
