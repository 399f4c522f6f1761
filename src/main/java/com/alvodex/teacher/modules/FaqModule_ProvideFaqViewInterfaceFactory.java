/*
 * Exposes the IFaqView stored in FaqModule, returning it on each get().
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.IFaqView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FaqModule_ProvideFaqViewInterfaceFactory implements Factory<IFaqView> {
  private final FaqModule module;

  public FaqModule_ProvideFaqViewInterfaceFactory(FaqModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IFaqView get() {  
    // This is the point where a null view passed to FaqModule's constructor is rejected with this
    // message.
    return Preconditions.checkNotNull(
        module.provideFaqViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFaqView> create(FaqModule module) {  
    return new FaqModule_ProvideFaqViewInterfaceFactory(module);
  }
}
