/*
 * Dagger module that keeps the view passed to its constructor and exposes it as a binding. It then
 * builds a NewFriendApplicationPresenterImp around whatever INewFriendApplicationView the graph
 * supplies.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.ui.features.INewFriendApplicationView;
import com.alvodex.teacher.ui.presenter.NewFriendApplicationPresenter;
import com.alvodex.teacher.ui.presenterimp.NewFriendApplicationPresenterImp;

import dagger.Provides;

@dagger.Module
public class NewFriendApplicationModule {

    private INewFriendApplicationView viewInterface;

    public NewFriendApplicationModule(INewFriendApplicationView viewInterface){
        this.viewInterface=viewInterface;
    }

    @Provides
    public INewFriendApplicationView provideNewFriendApplicationViewInterface() {
        return viewInterface;
    }

    @Provides
    public NewFriendApplicationPresenter getNewFriendApplicationPresenter(INewFriendApplicationView viewInterface) {
        return new NewFriendApplicationPresenterImp(viewInterface);
    }

}
