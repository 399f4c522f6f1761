/*
 * Implements Dagger's Factory for AddFriendView: each get reads a MessageView and an
 * AddFriendRequest from their providers and passes both to ViewModule.providePresenter. Nothing is
 * cached, so every get yields whatever the module builds on that call.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.AddFriendRequest;
import com.alvodex.teacher.ui.presenter.AddFriendView;
import com.alvodex.teacher.ui.view.MessageView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddFriendPresenterFactory implements Factory<AddFriendView> {
  private final ViewModule module;
  private final Provider<MessageView> viewProvider;
  private final Provider<AddFriendRequest> modelProvider;

  /**
   * The asserts run only with JVM assertions enabled; otherwise a null argument surfaces later, on
   * the first get.
   */
  public AddFriendPresenterFactory(ViewModule module, Provider<MessageView> viewProvider, Provider<AddFriendRequest> modelProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override 
  public AddFriendView get() {  
    // A null from providePresenter becomes a NullPointerException carrying the given message.
    return Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only calls the constructor, so the same null rules apply.
   */
  public static Factory<AddFriendView> create(ViewModule module, Provider<MessageView> viewProvider, Provider<AddFriendRequest> modelProvider) {  
    return new AddFriendPresenterFactory(module, viewProvider, modelProvider);
  }
}
