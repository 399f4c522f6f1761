/*
 * Implements Dagger's Factory for TagView by returning whatever NewFriendApplicationModule.getView
 * holds, so every get yields the same view object.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.TagView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewFriendApplicationViewFactory implements Factory<TagView> {
  private final NewFriendApplicationModule module;

  public NewFriendApplicationViewFactory(NewFriendApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public TagView get() {  
    // If the module was built with a null view, every call throws NullPointerException here.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TagView> create(NewFriendApplicationModule module) {  
    return new NewFriendApplicationViewFactory(module);
  }
}
