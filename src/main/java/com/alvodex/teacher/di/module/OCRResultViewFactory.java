/*
 * Implements Dagger's Factory for AnswerView by returning the view stored in OCRResultModule, the
 * same object each time.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.AnswerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OCRResultViewFactory implements Factory<AnswerView> {
  private final OCRResultModule module;

  public OCRResultViewFactory(OCRResultModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public AnswerView get() {  
    // Throws NullPointerException each call if the module holds a null view.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnswerView> create(OCRResultModule module) {  
    return new OCRResultViewFactory(module);
  }
}
