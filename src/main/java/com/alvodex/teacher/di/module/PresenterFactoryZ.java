package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.SearchFriendRequest;
import com.alvodex.teacher.ui.presenter.MessageView;
import com.alvodex.teacher.ui.view.RecordsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactoryZ implements Factory<MessageView> {
  private final ViewModuleZ module;
  private final Provider<RecordsView> viewProvider;
  private final Provider<SearchFriendRequest> modelProvider;

  public PresenterFactoryZ(ViewModuleZ module, Provider<RecordsView> viewProvider, Provider<SearchFriendRequest> modelProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override 
  public MessageView get() {  
    return Preconditions.checkNotNull(module.createPresenter(viewProvider.get(), modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageView> create(ViewModuleZ module, Provider<RecordsView> viewProvider, Provider<SearchFriendRequest> modelProvider) {  
    return new PresenterFactoryZ(module, viewProvider, modelProvider);
  }
}
