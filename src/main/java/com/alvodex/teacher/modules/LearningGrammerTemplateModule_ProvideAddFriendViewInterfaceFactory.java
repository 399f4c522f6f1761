/*
 * Exposes the view stored in LearningGrammerTemplateModule as a Factory of
 * ILearningGrammerTemplateView, through provideAddFriendViewInterface. That method returns the
 * module's field, so every get yields the object passed to the module's constructor.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ILearningGrammerTemplateView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LearningGrammerTemplateModule_ProvideAddFriendViewInterfaceFactory implements Factory<ILearningGrammerTemplateView> {
  private final LearningGrammerTemplateModule module;

  public LearningGrammerTemplateModule_ProvideAddFriendViewInterfaceFactory(LearningGrammerTemplateModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ILearningGrammerTemplateView get() {  
    // If the module was constructed with a null view, this throws a NullPointerException with the
    // message below on the first request.
    return Preconditions.checkNotNull(
        module.provideAddFriendViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILearningGrammerTemplateView> create(LearningGrammerTemplateModule module) {
    return new LearningGrammerTemplateModule_ProvideAddFriendViewInterfaceFactory(module);
  }
}
