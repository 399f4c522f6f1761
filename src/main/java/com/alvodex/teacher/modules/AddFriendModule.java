/*
 * Dagger module that keeps the IAddFriendView given to its constructor and supplies it, a new
 * FaqInteractors per request, and an AddFriendPresenterImp built from a view and interactors, so
 * the presenter is wired to the view this module was created with.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.ui.features.IAddFriendView;
import com.alvodex.teacher.ui.presenter.AddFriendPresenter;
import com.alvodex.teacher.ui.presenterimp.AddFriendPresenterImp;

import dagger.Provides;

@dagger.Module
public class AddFriendModule {

    private IAddFriendView viewInterface;

    public AddFriendModule(IAddFriendView viewInterface){
        this.viewInterface = viewInterface;
    }

    @Provides
    public IAddFriendView provideAddFriendViewInterface() {
        return viewInterface;
    }

    @Provides
    public AddFriendPresenter getAddFriendPresenter(IAddFriendView viewInterface, FaqInteractors interactors) {
        return new AddFriendPresenterImp(viewInterface, interactors);
    }

    @Provides
    public FaqInteractors provideFaqInteractors() {
        return new FaqInteractors();
    }
}
