/*
 * Implements Dagger's Factory for EmptyView on top of a GroupModule. Each get pulls a BaseListView
 * and an EmptyRemote from the two providers and hands them to providePresenter, so results are not
 * cached and both providers are read in that order on every call. The static create does nothing
 * beyond calling the constructor.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.EmptyRemote;
import com.alvodex.teacher.ui.presenter.EmptyView;
import com.alvodex.teacher.ui.view.BaseListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeAliasPresenterFactory implements Factory<EmptyView> {
  private final GroupModule module;
  /**
   * Read first on each get; its value becomes providePresenter's first argument.
   */
  private final Provider<BaseListView> viewProvider;
  /**
   * Read second on each get and passed as providePresenter's second argument.
   */
  private final Provider<EmptyRemote> dependencyProvider;

  public ChangeAliasPresenterFactory(GroupModule module,
      Provider<BaseListView> viewProvider,
      Provider<EmptyRemote> dependencyProvider) {
    // Checked only when JVM assertions are enabled. A null provider otherwise fails on the first
    // get().
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public EmptyView get() {
    // Builds a new GroupPresenter per call from the current view and remote. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), dependencyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same checks as the constructor, since it only delegates to it.
   */
  public static Factory<EmptyView> create(GroupModule module,
      Provider<BaseListView> viewProvider,
      Provider<EmptyRemote> dependencyProvider) {
    return new ChangeAliasPresenterFactory(module, viewProvider, dependencyProvider);
  }
}
