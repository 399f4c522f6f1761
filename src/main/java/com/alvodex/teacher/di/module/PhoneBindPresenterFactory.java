/*
 * Builds a MessageDialogView on each get() by fetching a StatusView and a VerificationRequest from
 * its providers and passing them to PhoneBindModule.providePresenter. Nothing is cached, so every
 * call yields a separate presenter; with the module's view binding, all of them share the one
 * stored view.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.VerificationRequest;
import com.alvodex.teacher.ui.presenter.MessageDialogView;
import com.alvodex.teacher.ui.view.StatusView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhoneBindPresenterFactory implements Factory<MessageDialogView> {
  private final PhoneBindModule module;
  private final Provider<StatusView> viewProvider;
  private final Provider<VerificationRequest> dependencyProvider;

  public PhoneBindPresenterFactory(PhoneBindModule module,
      Provider<StatusView> viewProvider,
      Provider<VerificationRequest> dependencyProvider) {
    // The asserts run only with assertions enabled; without them, a null provider fails later as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public MessageDialogView get() {
    // A null presenter from the module is rejected with NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), dependencyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageDialogView> create(PhoneBindModule module,
      Provider<StatusView> viewProvider,
      Provider<VerificationRequest> dependencyProvider) {
    return new PhoneBindPresenterFactory(module, viewProvider, dependencyProvider);
  }
}
