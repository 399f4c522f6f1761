/*
 * Supplies the SummaryView held by a TeacherModule. get() reads provideView() on every call, so it
 * returns the view given at module construction and throws NullPointerException if that view is
 * null.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.SummaryView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SummaryViewFactory implements Factory<SummaryView> {
    private final TeacherModule module;

    public SummaryViewFactory(TeacherModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SummaryView get() {  
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<SummaryView> create(TeacherModule module) {  
    return new SummaryViewFactory(module);
  }
}
