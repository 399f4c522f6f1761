/*
 * Implements Dagger's Factory for ChatPresenter: each get reads the current ChatView from its
 * provider and passes it to OralEvaluationModule.providePresenter, which builds a new
 * OralTestCityPresenter. Presenters are never reused across gets.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.contract.ChatContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OralEvaluationPresenterFactory implements Factory<ChatContract.ChatPresenter> {
  private final OralEvaluationModule module;
  private final Provider<ChatContract.ChatView> viewProvider;

  /**
   * Only checked with JVM assertions on; otherwise a null provider fails on the first get.
   */
  public OralEvaluationPresenterFactory(OralEvaluationModule module,
      Provider<ChatContract.ChatView> viewProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChatContract.ChatPresenter get() {
    // Throws NullPointerException with this message if providePresenter returns null.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatContract.ChatPresenter> create(OralEvaluationModule module,
      Provider<ChatContract.ChatView> viewProvider) {
    return new OralEvaluationPresenterFactory(module, viewProvider);
  }
}
