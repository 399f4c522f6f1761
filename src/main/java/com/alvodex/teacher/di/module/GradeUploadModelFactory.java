/*
 * Supplies a ClassRequest by calling GradeUploadModule.provideModel, which creates a new one per
 * call, so each get() returns a distinct request.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.ClassRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GradeUploadModelFactory implements Factory<ClassRequest> {
  private final GradeUploadModule module;

  public GradeUploadModelFactory(GradeUploadModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ClassRequest get() {
    // A null from the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClassRequest> create(GradeUploadModule module) {
    return new GradeUploadModelFactory(module);
  }
}
