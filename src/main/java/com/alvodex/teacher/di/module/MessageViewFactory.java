/*
 * Supplies a MessageView by delegating each get() to provideView on the ViewModule passed in at
 * construction.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.MessageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageViewFactory implements Factory<MessageView> {
  private final ViewModule module;

  public MessageViewFactory(ViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MessageView get() {
    // A null from ViewModule.provideView fails here as a NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageView> create(ViewModule module) {
    return new MessageViewFactory(module);
  }
}
