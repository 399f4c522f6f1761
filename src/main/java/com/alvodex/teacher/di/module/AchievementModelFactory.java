/*
 * Supplies an UploadAchievementRequest by calling AchievementModule.provideModel, which builds a
 * new request on each call, so every get() yields a fresh instance.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.UploadAchievementRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AchievementModelFactory implements Factory<UploadAchievementRequest> {
  private final AchievementModule module;

  public AchievementModelFactory(AchievementModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module surfaces as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public UploadAchievementRequest get() {
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadAchievementRequest> create(AchievementModule module) {
    return new AchievementModelFactory(module);
  }
}
