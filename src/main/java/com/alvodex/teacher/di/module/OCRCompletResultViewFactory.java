/*
 * Implements Dagger's Factory for RecordView by returning the view held in OCRCompletResultModule,
 * the same instance on every get.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.RecordView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OCRCompletResultViewFactory implements Factory<RecordView> {
  private final OCRCompletResultModule module;

  public OCRCompletResultViewFactory(OCRCompletResultModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public RecordView get() {  
    // Throws NullPointerException on every call if the module's view was null.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecordView> create(OCRCompletResultModule module) {  
    return new OCRCompletResultViewFactory(module);
  }
}
