/*
 * Module built around one ActionView. It provides that view, the repository from
 * ChatUserRepository.getInstance(), and a new ContactRequest per call. It combines the three into
 * a ContactPresenter exposed as LoadingView. The view is stored as given, so a null view makes
 * ActionViewFactory's null check throw.
 */
package com.alvodex.teacher.di.module;

import dagger.Module;
import dagger.Provides;

import com.alvodex.teacher.ui.view.ActionView;
import com.alvodex.teacher.database.repository.ChatUserRepository;
import com.alvodex.teacher.api.homework.ContactRequest;
import com.alvodex.teacher.ui.presenter.LoadingView;
import com.alvodex.teacher.ui.presenter2.ContactPresenter;

@Module
public class LoadingModule {
    private ActionView view;

    public LoadingModule(ActionView view) {
        this.view = view;
    }

    @Provides
    public ActionView provideView() {
        return view;
    }

    @Provides
    ChatUserRepository provideDatabase(){
        return ChatUserRepository.getInstance();
    }

    @Provides
    public LoadingView providePresenter(ActionView view, ContactRequest contactRequest, ChatUserRepository database){
        return new ContactPresenter(view, contactRequest, database);
    }

    @Provides
    public ContactRequest provideModel(){
        return new ContactRequest();
    }
}
