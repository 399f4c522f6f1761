/*
 * Dagger factory for the person screen's presenter: get() pulls a DoneView and a
 * TeacherStatusRequest from their providers and passes them to PersonModule.createPresenter.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.TeacherStatusRequest;
import com.alvodex.teacher.ui.presenter.ShowView;
import com.alvodex.teacher.ui.view.DoneView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PersonPresenterFactory implements Factory<ShowView> {
  private final PersonModule module;
  private final Provider<DoneView> viewProvider;
  private final Provider<TeacherStatusRequest> modelProvider;

  public PersonPresenterFactory(PersonModule module, Provider<DoneView> viewProvider, Provider<TeacherStatusRequest> modelProvider) {  
    // These asserts act only when assertions are enabled; with them off, a null argument is stored
    // and fails at the first get().
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override 
  public ShowView get() {  
    // Both providers are asked on every call, view first; a null presenter throws
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNull(module.createPresenter(viewProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowView> create(PersonModule module, Provider<DoneView> viewProvider, Provider<TeacherStatusRequest> modelProvider) {  
    return new PersonPresenterFactory(module, viewProvider, modelProvider);
  }
}
