/*
 * Supplies an EvaluationRequest by calling EvaluationModule.provideModel, which constructs a new
 * request each time, so no two get() calls share one.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.EvaluationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvaluationModelFactory implements Factory<EvaluationRequest> {
  private final EvaluationModule module;

  public EvaluationModelFactory(EvaluationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EvaluationRequest get() {
    // checkNotNull turns a null result into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EvaluationRequest> create(EvaluationModule module) {
    return new EvaluationModelFactory(module);
  }
}
