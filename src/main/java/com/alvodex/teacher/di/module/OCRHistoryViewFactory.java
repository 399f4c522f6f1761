/*
 * Implements Dagger's Factory for ResultView by returning the view stored in OCRHistoryModule,
 * identical on every get.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.ResultView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OCRHistoryViewFactory implements Factory<ResultView> {
  private final OCRHistoryModule module;

  public OCRHistoryViewFactory(OCRHistoryModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public ResultView get() {  
    // A null view in the module makes each call throw NullPointerException.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResultView> create(OCRHistoryModule module) {  
    return new OCRHistoryViewFactory(module);
  }
}
