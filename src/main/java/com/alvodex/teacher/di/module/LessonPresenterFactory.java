/*
 * Creates a ConvertibleView on each get() by pulling an ExerciseView and a
 * StudentOralAchievementRequest from its providers and passing them to
 * LessonModule.providePresenter. No presenter is cached, so each call builds a new
 * LessonPresenter; whether the request is shared depends on the dependency provider.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.StudentOralAchievementRequest;
import com.alvodex.teacher.ui.presenter.ConvertibleView;
import com.alvodex.teacher.ui.view.ExerciseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LessonPresenterFactory implements Factory<ConvertibleView> {
  private final LessonModule module;
  private final Provider<ExerciseView> viewProvider;
  private final Provider<StudentOralAchievementRequest> dependencyProvider;

  public LessonPresenterFactory(LessonModule module,
      Provider<ExerciseView> viewProvider,
      Provider<StudentOralAchievementRequest> dependencyProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ConvertibleView get() {
    // The view provider is called first, then the request provider; a null presenter becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), dependencyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConvertibleView> create(LessonModule module,
      Provider<ExerciseView> viewProvider,
      Provider<StudentOralAchievementRequest> dependencyProvider) {
    return new LessonPresenterFactory(module, viewProvider, dependencyProvider);
  }
}
