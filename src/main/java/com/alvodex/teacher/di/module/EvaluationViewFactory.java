/*
 * Returns the DetailView stored in EvaluationModule; every get() gives back that same instance.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.DetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvaluationViewFactory implements Factory<DetailView> {
  private final EvaluationModule module;

  public EvaluationViewFactory(EvaluationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DetailView get() {
    // If the module holds a null view, this throws NullPointerException instead of returning null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailView> create(EvaluationModule module) {
    return new EvaluationViewFactory(module);
  }
}
