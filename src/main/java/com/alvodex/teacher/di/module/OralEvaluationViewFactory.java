/*
 * Dagger factory that returns the ChatView held by an OralEvaluationModule; each get() asks the
 * module again, and a null from provideView() throws NullPointerException with the message shown.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.contract.ChatContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OralEvaluationViewFactory implements Factory<ChatContract.ChatView> {
  private final OralEvaluationModule module;

  public OralEvaluationViewFactory(OralEvaluationModule module) {
    // Java asserts run only when enabled, so a null module usually passes here.
    assert module != null;
    this.module = module;
  }

  @Override
  public ChatContract.ChatView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatContract.ChatView> create(OralEvaluationModule module) {
    return new OralEvaluationViewFactory(module);
  }
}
