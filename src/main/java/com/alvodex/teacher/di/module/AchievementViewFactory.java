/*
 * Hands out the RefreshView held by AchievementModule; since provideView returns the stored field,
 * every get() yields the same object passed to the module's constructor.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.RefreshView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AchievementViewFactory implements Factory<RefreshView> {
  private final AchievementModule module;

  public AchievementViewFactory(AchievementModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RefreshView get() {
    // If the module was built with a null view, this throws NullPointerException rather than
    // returning null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RefreshView> create(AchievementModule module) {
    return new AchievementViewFactory(module);
  }
}
