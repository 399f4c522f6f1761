/*
 * Supplies the INewFriendApplicationView by asking the stored module for it on each get(). The
 * module returns the same view object it was constructed with.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.INewFriendApplicationView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewFriendApplicationModule_ProvideNewFriendApplicationViewInterfaceFactory implements Factory<INewFriendApplicationView> {
  private final NewFriendApplicationModule module;

  public NewFriendApplicationModule_ProvideNewFriendApplicationViewInterfaceFactory(NewFriendApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public INewFriendApplicationView get() {  
    // The module hands back whatever view its constructor received. A module built with null
    // therefore makes this call throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideNewFriendApplicationViewInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<INewFriendApplicationView> create(NewFriendApplicationModule module) {  
    return new NewFriendApplicationModule_ProvideNewFriendApplicationViewInterfaceFactory(module);
  }
}
