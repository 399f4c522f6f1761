/*
 * Provides the pieces of the friend-search screen: the view passed to the constructor, a new
 * FaqInteractors, and an EMChatUserService looked up through the application object.
 * getSearchFriendPresenter receives all three from the injector and joins them into a
 * SearchFriendPresenterImp.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.service.EMChatUserService;
import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.ui.features.ISearchFriendView;
import com.alvodex.teacher.ui.presenter.SearchFriendPresenter;
import com.alvodex.teacher.ui.presenterimp.SearchFriendPresenterImp;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchFriendModule {


  private ISearchFriendView viewInterface;

  public SearchFriendModule(ISearchFriendView viewInterface) {
    this.viewInterface = viewInterface;
  }

  @Provides
  public ISearchFriendView provideSearchFriendViewInterface() {
    return viewInterface;
  }

  @Provides
  EMChatUserService provideEMChatUserService() {
    return EMChatUserService.getInstance(TeacherApplication.getInstance());
  }

  @Provides
  public SearchFriendPresenter getSearchFriendPresenter(ISearchFriendView viewInterface,
                                                        FaqInteractors interactors,
                                                        EMChatUserService emChatUserService) {
    return new SearchFriendPresenterImp(viewInterface, interactors, emChatUserService);
  }

  @Provides
  public FaqInteractors provideFaqInteractors() {
    return new FaqInteractors();
  }

}
