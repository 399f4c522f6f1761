/*
 * Implements Dagger's Factory for CatalogView by returning the view stored in
 * OCRStudentReportModule, the same object on every get.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.CatalogView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OCRStudentReportViewFactory implements Factory<CatalogView> {
  private final OCRStudentReportModule module;

  public OCRStudentReportViewFactory(OCRStudentReportModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public CatalogView get() {  
    // If the module was built with a null view, every call throws NullPointerException.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CatalogView> create(OCRStudentReportModule module) {  
    return new OCRStudentReportViewFactory(module);
  }
}
