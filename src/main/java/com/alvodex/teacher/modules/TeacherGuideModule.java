/*
 * Binds a teacher-guide view taken at construction, a new TeacherGuideInteractor per request, and
 * a TeacherGuidePresenter built from those two. getRegisterPresenter declares both as parameters,
 * so the injector fills them from this module's other bindings.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.TeacherGuideInteractor;
import com.alvodex.teacher.ui.features.ITeacherGuideView;
import com.alvodex.teacher.ui.presenter.TeacherGuidePresenter;
import com.alvodex.teacher.ui.presenterimp.TeacherGuidePresenterImp;

import dagger.Module;
import dagger.Provides;

@Module
public class TeacherGuideModule {

  private ITeacherGuideView  viewInterface;

  public TeacherGuideModule(ITeacherGuideView  loginActivity) {
    this.viewInterface = loginActivity;
  }

  @Provides
  public ITeacherGuideView  provideLoginViewInterface() {
    return viewInterface;
  }

  @Provides
  public TeacherGuidePresenter getRegisterPresenter(ITeacherGuideView viewInterface, TeacherGuideInteractor interactor) {
    // Makes a new TeacherGuidePresenterImp on each call, and every one of them shares the single
    // stored view.
    return new TeacherGuidePresenterImp(viewInterface, interactor);
  }

  @Provides
  public TeacherGuideInteractor provideLoginInteractors() {
    return new TeacherGuideInteractor();
  }

}
