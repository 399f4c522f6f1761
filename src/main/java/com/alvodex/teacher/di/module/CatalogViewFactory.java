/*
 * Supplies a CatalogView by delegating each get() to the getView method of the
 * OCRStudentReportModule passed in at construction.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.CatalogView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CatalogViewFactory implements Factory<CatalogView> {
  private final OCRStudentReportModule module;

  public CatalogViewFactory(OCRStudentReportModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CatalogView get() {
    // A null from getView fails here with a NullPointerException instead of reaching the class
    // being injected.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CatalogView> create(OCRStudentReportModule module) {
    return new CatalogViewFactory(module);
  }
}
