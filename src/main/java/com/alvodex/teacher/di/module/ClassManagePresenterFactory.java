/*
 * Creates a TextListView on each get() by drawing a LoadView and a FriendRequest from its
 * providers and passing them to ClassManageModule.providePresenter. Nothing is cached, so repeated
 * calls give separate presenters; whether they share the FriendRequest depends on that provider.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.FriendRequest;
import com.alvodex.teacher.ui.presenter.TextListView;
import com.alvodex.teacher.ui.view.LoadView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassManagePresenterFactory implements Factory<TextListView> {
  private final ClassManageModule module;
  private final Provider<LoadView> viewProvider;
  private final Provider<FriendRequest> dependencyProvider;

  public ClassManagePresenterFactory(ClassManageModule module,
      Provider<LoadView> viewProvider,
      Provider<FriendRequest> dependencyProvider) {
    // These asserts fire only with assertions enabled; otherwise a null argument shows up later as
    // a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public TextListView get() {
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), dependencyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TextListView> create(ClassManageModule module,
      Provider<LoadView> viewProvider,
      Provider<FriendRequest> dependencyProvider) {
    return new ClassManagePresenterFactory(module, viewProvider, dependencyProvider);
  }
}
