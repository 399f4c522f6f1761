/*
 * Produces a ClassroomView on each get() by taking a CountView and an UploadAchievementRequest
 * from its providers and passing them to PersonalPerformanceModule.providePresenter. Each call
 * builds a new presenter; whether the request is shared between presenters depends on the model
 * provider.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.UploadAchievementRequest;
import com.alvodex.teacher.ui.presenter.ClassroomView;
import com.alvodex.teacher.ui.view.CountView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalPerformancePresenterFactory implements Factory<ClassroomView> {
  private final PersonalPerformanceModule module;
  private final Provider<CountView> viewProvider;
  private final Provider<UploadAchievementRequest> modelProvider;

  public PersonalPerformancePresenterFactory(PersonalPerformanceModule module,
      Provider<CountView> viewProvider,
      Provider<UploadAchievementRequest> modelProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ClassroomView get() {
    // Java's left-to-right argument order means the view provider runs before the model provider;
    // a null result raises NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClassroomView> create(PersonalPerformanceModule module,
      Provider<CountView> viewProvider,
      Provider<UploadAchievementRequest> modelProvider) {
    return new PersonalPerformancePresenterFactory(module, viewProvider, modelProvider);
  }
}
