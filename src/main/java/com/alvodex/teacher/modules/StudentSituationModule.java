/*
 * Binds a student-situation view, a new StudentSituationInteractor and a ChooseClassPresenter
 * built from both. The presenter method takes its view and interactor as parameters, so the
 * injector supplies them from the other two bindings here.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.StudentSituationInteractor;
import com.alvodex.teacher.ui.features.IStudentSituationView;
import com.alvodex.teacher.ui.presenter.ChooseClassPresenter;
import com.alvodex.teacher.ui.presenterimp.ChooseClassPresenterImp;

import dagger.Module;
import dagger.Provides;

@Module
public class StudentSituationModule {

  private IStudentSituationView viewInterface;

  public StudentSituationModule(IStudentSituationView studentSituationView){
    this.viewInterface = studentSituationView;
  }

  @Provides
  public IStudentSituationView provideViewInterface(){
    return viewInterface;
  }
  @Provides
  public ChooseClassPresenter getAddFriendPresenter(IStudentSituationView viewInterface, StudentSituationInteractor interactors) {
    // Returns a ChooseClassPresenterImp wired to the student-situation view and interactor, with a
    // new one made on each call.
    return new ChooseClassPresenterImp(viewInterface, interactors);
  }

  @Provides
  public StudentSituationInteractor provideFaqInteractors() {
    return new StudentSituationInteractor();
  }

}
