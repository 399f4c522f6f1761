/*
 * Returns the StatusView stored in PhoneBindModule; every get() yields the same object that was
 * handed to the module's constructor.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.StatusView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneBindViewFactory implements Factory<StatusView> {
  private final PhoneBindModule module;

  public PhoneBindViewFactory(PhoneBindModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StatusView get() {
    // If that stored view is null, this throws NullPointerException instead of returning null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatusView> create(PhoneBindModule module) {
    return new PhoneBindViewFactory(module);
  }
}
