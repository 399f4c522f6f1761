/*
 * Implements Dagger's Factory for PlanView by returning the view the OCRClassStudentModule was
 * constructed with, the same object on every get.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.PlanView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OCRClassStudentViewFactory implements Factory<PlanView> {
  private final OCRClassStudentModule module;

  public OCRClassStudentViewFactory(OCRClassStudentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public PlanView get() {  
    // A null view stored in the module makes every call throw NullPointerException.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlanView> create(OCRClassStudentModule module) {  
    return new OCRClassStudentViewFactory(module);
  }
}
