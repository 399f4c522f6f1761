/*
 * Returns the MessageOnlyView stored in GradeUploadModule; each get() yields that same object.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.MessageOnlyView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GradeUploadViewFactory implements Factory<MessageOnlyView> {
  private final GradeUploadModule module;

  public GradeUploadViewFactory(GradeUploadModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MessageOnlyView get() {
    // The module's field is neither final nor private, so get() returns whatever it holds at call
    // time; if it is null, this throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageOnlyView> create(GradeUploadModule module) {
    return new GradeUploadViewFactory(module);
  }
}
