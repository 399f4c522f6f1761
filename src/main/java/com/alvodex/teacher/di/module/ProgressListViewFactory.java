/*
 * Supplies the ProgressListView held by a StudentModule. get() reads provideView() on every call,
 * so it returns the view given at module construction and throws NullPointerException if that view
 * is null.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.ProgressListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgressListViewFactory implements Factory<ProgressListView> {
    private final StudentModule module;

    public ProgressListViewFactory(StudentModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ProgressListView get() {  
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<ProgressListView> create(StudentModule module) {  
    return new ProgressListViewFactory(module);
  }
}
