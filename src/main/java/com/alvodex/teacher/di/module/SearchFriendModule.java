/*
 * Dagger module for the friend search screen: keeps the RecordsView handed in and builds a
 * UserListPresenter from that view and a SearchFriendRequest supplied by the graph.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.SearchFriendRequest;
import com.alvodex.teacher.ui.presenter.MessageView;
import com.alvodex.teacher.ui.presenter2.UserListPresenter;
import com.alvodex.teacher.ui.view.RecordsView;
import dagger.Module;
import dagger.Provides;

@Module
public class SearchFriendModule {

    private RecordsView view;

    public SearchFriendModule(RecordsView view) {
        this.view = view;
    }

    @Provides
    public RecordsView getView() {
        return view;
    }

    /**
     * Unscoped: every injection gets its own presenter.
     */
    @Provides
    public MessageView createPresenter(RecordsView view, SearchFriendRequest model) {
        return new UserListPresenter(view, model);
    }
}
