/*
 * Returns the BaseListView stored in GroupModule, the same instance on every get().
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.BaseListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupViewFactory implements Factory<BaseListView> {
  private final GroupModule module;

  public GroupViewFactory(GroupModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseListView get() {
    // A null view held by the module makes each call throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseListView> create(GroupModule module) {
    return new GroupViewFactory(module);
  }
}
