/*
 * Builds a ChoiceView on each get() by fetching a RefreshView and an UploadAchievementRequest from
 * its two providers and passing them to AchievementModule.providePresenter. No instance is cached
 * here, so each call yields a new presenter holding whatever request the model provider hands out.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.UploadAchievementRequest;
import com.alvodex.teacher.ui.presenter.ChoiceView;
import com.alvodex.teacher.ui.view.RefreshView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AchievementPresenterFactory implements Factory<ChoiceView> {
  private final AchievementModule module;
  private final Provider<RefreshView> viewProvider;
  private final Provider<UploadAchievementRequest> modelProvider;

  public AchievementPresenterFactory(AchievementModule module,
      Provider<RefreshView> viewProvider,
      Provider<UploadAchievementRequest> modelProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChoiceView get() {
    // Java evaluates arguments left to right, so the view provider runs before the model provider;
    // a null presenter is rejected with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChoiceView> create(AchievementModule module,
      Provider<RefreshView> viewProvider,
      Provider<UploadAchievementRequest> modelProvider) {
    return new AchievementPresenterFactory(module, viewProvider, modelProvider);
  }
}
