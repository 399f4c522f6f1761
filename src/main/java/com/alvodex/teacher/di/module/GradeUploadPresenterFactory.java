/*
 * Builds an EmptyCallback on each get() by fetching a ClassRequest and a MessageOnlyView from its
 * providers and passing them to GradeUploadModule.providePresenter. The providers are kept in
 * model-then-view order to mirror that method, and no presenter is cached.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.ClassRequest;
import com.alvodex.teacher.ui.presenter.EmptyCallback;
import com.alvodex.teacher.ui.view.MessageOnlyView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GradeUploadPresenterFactory implements Factory<EmptyCallback> {
  private final GradeUploadModule module;
  private final Provider<ClassRequest> modelProvider;
  private final Provider<MessageOnlyView> viewProvider;

  public GradeUploadPresenterFactory(GradeUploadModule module,
      Provider<ClassRequest> modelProvider,
      Provider<MessageOnlyView> viewProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public EmptyCallback get() {
    // Here the model provider runs before the view provider, the reverse of the other presenter
    // factories in this package; a null result raises NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmptyCallback> create(GradeUploadModule module,
      Provider<ClassRequest> modelProvider,
      Provider<MessageOnlyView> viewProvider) {
    return new GradeUploadPresenterFactory(module, modelProvider, viewProvider);
  }
}
