/*
 * Module built around one MessageView: provideView returns it, and providePresenter builds an
 * AddFriendPresenter, exposed as AddFriendView, from that view and an AddFriendRequest. This
 * module has no provider for AddFriendRequest, so the injection graph must bind one some other
 * way.
 */
package com.alvodex.teacher.di.module;

import dagger.Module;
import dagger.Provides;

import com.alvodex.teacher.ui.view.MessageView;
import com.alvodex.teacher.ui.presenter.AddFriendView;
import com.alvodex.teacher.api.homework.AddFriendRequest;
import com.alvodex.teacher.ui.presenter2.AddFriendPresenter;

@Module
public class ViewModule {
    private MessageView view;

    public ViewModule(MessageView view) {
        this.view = view;
    }

    @Provides
    public MessageView provideView() {
        return view;
    }

    @Provides
    public AddFriendView providePresenter(MessageView view, AddFriendRequest request){
        return new AddFriendPresenter(view, request);
    }
}
