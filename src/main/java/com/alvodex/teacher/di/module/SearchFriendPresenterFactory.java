/*
 * Dagger factory for the friend search presenter: get() takes a RecordsView and a
 * SearchFriendRequest from their providers and gives them to SearchFriendModule.createPresenter.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.SearchFriendRequest;
import com.alvodex.teacher.ui.presenter.MessageView;
import com.alvodex.teacher.ui.view.RecordsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchFriendPresenterFactory implements Factory<MessageView> {
  private final SearchFriendModule module;
  private final Provider<RecordsView> viewProvider;
  private final Provider<SearchFriendRequest> modelProvider;

  public SearchFriendPresenterFactory(SearchFriendModule module, Provider<RecordsView> viewProvider, Provider<SearchFriendRequest> modelProvider) {  
    // Checked only with assertions enabled; a null argument otherwise surfaces at the first get()
    // call.
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override 
  public MessageView get() {  
    // Providers are queried anew on each call, view first then model; a null presenter throws
    // NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(module.createPresenter(viewProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageView> create(SearchFriendModule module, Provider<RecordsView> viewProvider, Provider<SearchFriendRequest> modelProvider) {  
    return new SearchFriendPresenterFactory(module, viewProvider, modelProvider);
  }
}
