/*
 * Turns LearningWordActivitySpellModule.provideViewInterface into a Factory of
 * ILearningWordActivitySpellView. That method returns the module's field, so each get hands back
 * the object given to the module constructor.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.ILearningWordActivitySpellView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LearningWordActivitySpellModule_ProvideViewInterfaceFactory implements Factory<ILearningWordActivitySpellView> {
  private final LearningWordActivitySpellModule module;

  public LearningWordActivitySpellModule_ProvideViewInterfaceFactory(LearningWordActivitySpellModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ILearningWordActivitySpellView get() {  
    // Throws a NullPointerException with the message below when the module was built with a null
    // view.
    return Preconditions.checkNotNull(
        module.provideViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILearningWordActivitySpellView> create(LearningWordActivitySpellModule module) {
    return new LearningWordActivitySpellModule_ProvideViewInterfaceFactory(module);
  }
}
