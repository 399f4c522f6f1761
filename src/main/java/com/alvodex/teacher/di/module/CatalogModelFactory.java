/*
 * Supplies a StudentReportRequest by calling createModel on the OCRStudentReportModule it was
 * given, once per get(), with no caching between calls.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.StudentReportRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CatalogModelFactory implements Factory<StudentReportRequest> {
  private final OCRStudentReportModule module;

  public CatalogModelFactory(OCRStudentReportModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StudentReportRequest get() {
    // A null from createModel is turned into a NullPointerException with the message below, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        module.createModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StudentReportRequest> create(OCRStudentReportModule module) {
    return new CatalogModelFactory(module);
  }
}
