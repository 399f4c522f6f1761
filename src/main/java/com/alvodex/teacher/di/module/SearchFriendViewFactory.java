/*
 * Dagger factory returning the RecordsView stored in SearchFriendModule, the same instance on each
 * call; a null view throws NullPointerException at get().
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.ui.view.RecordsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchFriendViewFactory implements Factory<RecordsView> {
  private final SearchFriendModule module;

  public SearchFriendViewFactory(SearchFriendModule module) {  
    // Takes effect only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override 
  public RecordsView get() {  
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecordsView> create(SearchFriendModule module) {  
    return new SearchFriendViewFactory(module);
  }
}
